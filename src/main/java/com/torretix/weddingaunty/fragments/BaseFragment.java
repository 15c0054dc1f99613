/*
 * Gives fragments thin forwarding calls to their host. The loading dialog lives on BaseActivity,
 * and navigation goes through HomeActivity's static navigateFragment. As a result, fragments that
 * share a host also share one dialog.
 */
package com.torretix.weddingaunty.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torretix.weddingaunty.activities.BaseActivity;
import com.torretix.weddingaunty.activities.HomeActivity;

/**
 * Base of the app's fragments: the loading dialog is the host activity's, and navigation goes
 * through HomeActivity's container.
 */
public class BaseFragment extends Fragment {

    public void showLoadingDialog(String message, boolean cancelable) {
        ((BaseActivity) getActivity()).showLoadingDialog(message, cancelable);
    }

    /**
     * Takes the activity as a parameter instead of calling getActivity(), so a caller that kept
     * its activity can still hide the dialog after the fragment has been detached.
     */
    public void hideLoadingDialog(Activity activity) {
        ((BaseActivity) activity).hideLoadingDialog();
    }

    public void navigateFragment(Fragment fragment, String title, Bundle bundle, FragmentActivity fragmentActivity) {
        HomeActivity.navigateFragment(fragment, title, bundle, fragmentActivity);
    }
}
