/*
 * Keeps one ProgressDialog per activity, created on first show and reused after that, so the
 * activity and all of its fragments share it. Calling show again only updates the message and the
 * cancelable flag of that same dialog.
 */
package com.torretix.weddingaunty.activities;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities: holds the one loading dialog that the activity and its fragments
 * show while a web service request runs.
 */
public class BaseActivity extends FragmentActivity {

    private ProgressDialog mProgressDialog;

    public void showLoadingDialog(String message, boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Dismisses only a dialog that exists and is up, so hiding before any show, or hiding
        // twice, does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
