/*
 * Shows a fixed block of text about the firm in its own layout. Each time its view is created, it
 * also changes HomeActivity's shared header: the menu icon is hidden, the back icon is shown, the
 * title is set and the start drawer is locked closed. The next screen has to set the header again,
 * because nothing here undoes these changes.
 */
package com.torretix.weddingaunty.fragments;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torretix.weddingaunty.R;
import com.torretix.weddingaunty.activities.HomeActivity;

/**
 * Static screen about the firm, set up like the privacy screen: menu hidden, back shown and the
 * start drawer locked closed.
 */
public class AboutUsFragment extends BaseFragment {

    private View view;
    private TextView mTxtContent;

    public static AboutUsFragment newInstance() {
        AboutUsFragment mFragment = new AboutUsFragment();
        return mFragment;
    }

    /**
     * The host is cast to HomeActivity, so this fragment only works inside that activity, and any
     * other host throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ((HomeActivity) getActivity()).mImgMenu.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mImgBack.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).mTxtTitle.setText("About Us");
        ((HomeActivity) getActivity()).mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
        // This must run after the inflate above, because setReferences looks up the text view
        // inside view.
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
    }

    private void setReferences() {
        mTxtContent = view.findViewById(R.id.txtContent);
        // The text is set in code, not read from resources. HomeActivityTest looks for "Quick
        // Marriage" in it, so that phrase has to stay.
        mTxtContent.setText("Maple Vows Private Limited plans weddings from the first checklist to the last return gift.\n" +
                "\n" +
                "Choose one of our three fixed-price plans (Quick Marriage, Memorable Marriage or Once in a Lifetime) or build your own: " +
                "every wedding is still made unique, within a mutually agreed framework, in close collaboration with our clients.\n" +
                "\n" +
                "We also find the vendors you need, from venues and caterers to photographers and band baaja, " +
                "and our contract offers up to 20% money back if you are not satisfied with our services.");
    }
}
