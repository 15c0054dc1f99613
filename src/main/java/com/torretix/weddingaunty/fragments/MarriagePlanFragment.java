/*
 * Builds the screen shared by the three fixed-price plans. A subclass passes a plan name and a
 * text: the text goes into the body, the name into the header, and the request button opens
 * PopUtils' marriage plan dialog preset with that name. When the dialog hands back the contact
 * details, the fragment checks the connection and then passes them to
 * HomeActivity.requestForPlanWS.
 */
package com.torretix.weddingaunty.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torretix.weddingaunty.R;
import com.torretix.weddingaunty.activities.HomeActivity;
import com.torretix.weddingaunty.interfaces.ContactDetailsInterface;
import com.torretix.weddingaunty.utils.PopUtils;

/**
 * A plan's screen: shows the plan, and its button asks for the plan through the marriage plan
 * dialog, under the plan's name that the contact dialog also sends.
 */
public abstract class MarriagePlanFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both fields are set once, by the package-private constructor, so only subclasses in this
     * package can define a plan. mPlanName is both the header title and the value posted as
     * "plan".
     */
    private final String mPlanName, mPlanText;
    private View view;

    MarriagePlanFragment(String planName, String planText) {
        mPlanName = planName;
        mPlanText = planText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_marriage_plan, container, false);
        ((HomeActivity) getActivity()).mImgMenu.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mImgBack.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).mTxtTitle.setText(mPlanName);
        ((TextView) view.findViewById(R.id.txtPlan)).setText(mPlanText);
        // Only this one view has the fragment registered as its listener, so onClick does not
        // check v's id.
        view.findViewById(R.id.txtRequestPlan).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The callback reads getActivity() again when the dialog answers. It assumes the fragment
        // is still attached to HomeActivity at that moment.
        PopUtils.alertMarriagePlanDialog(getActivity(), mPlanName, new ContactDetailsInterface() {
            @Override
            public void contactInterface(String marriagePlan, String contactName, String emailId, String contactNo) {
                // Sent as the contact dialog's plan request, so HomeActivity shows the answer.
                if (PopUtils.checkInternetConnection(getActivity())) {
                    ((HomeActivity) getActivity()).requestForPlanWS(marriagePlan, contactName, emailId, contactNo);
                } else {
                    // When offline, nothing is posted and the details typed into the dialog are
                    // dropped.
                    PopUtils.alertDialog(getActivity(), getString(R.string.pls_check_internet), null);
                }
            }
        });
    }
}
