/*
 * Shows a fixed privacy-policy text inside the HomeActivity shell. onCreateView inflates the
 * layout, switches the host toolbar to a back icon and a title, and locks the start drawer closed.
 * It then calls initComponents to fill the text view. The view field must be assigned before
 * initComponents runs, because setReferences looks up txtContent through it.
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

public class PrivacyPolicyFragment extends BaseFragment {

    private View view;
    private TextView mTxtContent;

    public static PrivacyPolicyFragment newInstance() {
        PrivacyPolicyFragment mFragment = new PrivacyPolicyFragment();
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each cast below assumes the host is HomeActivity, so any other host throws
        // ClassCastException. Locking the start drawer closed keeps the side menu from opening by
        // swipe while this screen is built.
        view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        ((HomeActivity) getActivity()).mImgMenu.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mImgBack.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).mTxtTitle.setText("Privacy Policy");
        ((HomeActivity) getActivity()).mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
    }

    private void setReferences() {
        mTxtContent = view.findViewById(R.id.txtContent);
        mTxtContent.setText("All information shared on Maple Vows App or Website (www.maplevows.example) would solely be used for communication with our customers.\nThis information will not be shared with any other firm without prior consent from our customers.");
    }
}
