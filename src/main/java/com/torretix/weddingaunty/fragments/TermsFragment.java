/*
 * Shows the fixed terms-of-use text inside the HomeActivity shell. onCreateView inflates the
 * layout, switches the host toolbar to a back icon and a title, and locks the start drawer closed.
 * It then calls initComponents to set the text. The view field is assigned first, because
 * setReferences finds txtContent through it.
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

public class TermsFragment extends BaseFragment {

    private View view;
    private TextView mTxtContent;

    /**
     * Takes no arguments, and the fragment holds no state beyond its views.
     */
    public static TermsFragment newInstance() {
        TermsFragment mFragment = new TermsFragment();
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each host call below casts getActivity() to HomeActivity, so attaching this fragment to
        // any other activity throws ClassCastException.
        view = inflater.inflate(R.layout.fragment_terms, container, false);
        ((HomeActivity) getActivity()).mImgMenu.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mImgBack.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).mTxtTitle.setText("Terms Of Use");
        ((HomeActivity) getActivity()).mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
    }

    private void setReferences() {
        mTxtContent = view.findViewById(R.id.txtContent);
        // The content is a single literal built from concatenated lines. "\n\n" separates
        // paragraphs, and lines starting with ". " act as list items. Changing the terms means
        // editing this string, not a resource.
        mTxtContent.setText("© Copyright 2017 Maple Vows ('Maple Vows') Private Limited. All Rights Reserved.\n" +
                "\n" +
                "By downloading or using the app, these terms will automatically apply to you - you should make sure therefore that you read them carefully before using the app. We are offering you this app to use for your own personal use without cost, but you should be aware that you cannot send it on to anyone else, and you're not allowed to copy, or modify the app, any part of the app, or our trademarks in any way. You're not allowed to attempt to extract the source code of the app, and you also shouldn't try to translate the app into other languages, or make derivative versions. The app itself, and all the trademarks, copyright, database rights and other intellectual property rights related to it, still belong to Maple Vows Private Limited.\n" +
                "\n" +
                "Maple Vows is committed to ensuring that the app is as useful and efficient as possible. For that reason, we reserve the right, in its sole discretion, to change, limit, or discontinue any aspect, content, or feature of the Mobile App, as well as any aspect pertaining to the use of the Mobile App.\n" +
                "\n" +
                "As a condition of use, you promise not to use the Services for any purpose that is unlawful or prohibited by these Terms, or any other purpose not reasonably intended by Maple Vows. By way of example, and not as limitation, you agree not to use the Services:\n" +
                ". To abuse, harass, threaten, impersonate or intimidate any person;\n" +
                ". To promote or sell Content of another person\n" +
                ". To create or transmit unwanted 'spam' to any person or any URL\n" +
                "\n" +
                "We may also wish to stop providing the app, and may terminate use of it at any time without giving notice of termination to you. Unless we tell you otherwise, upon any termination,\n" +
                "(a) the rights and licenses granted to you in these terms will end;\n" +
                "(b) you must stop using the app, and (if needed) delete it from your device.");
    }
}
