/*
 * Shows the wedding plans menu, where each tapped image opens the matching plan screen.
 * onCreateView inflates the layout and sets the HomeActivity toolbar and side-menu state.
 * setReferences then binds the images, and setClickListeners routes taps to onClick. onClick
 * builds the target fragment and passes it to navigateFragment with a tag string and a fresh empty
 * Bundle. The IParseListener callbacks only show a toast.
 */
package com.torretix.weddingaunty.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torretix.weddingaunty.R;
import com.torretix.weddingaunty.activities.HomeActivity;
import com.torretix.weddingaunty.interfaces.IParseListener;

public class WeddingPlansFragment extends BaseFragment implements android.view.View.OnClickListener, IParseListener {

	private View view;
	private ImageView mImgQuickMarriage, mImgMemoriableMarriage, mImgOnceLifeTime, mImgBuildOwn, mImgSaveDiscount;

	/**
	 * Replaced with a new empty Bundle on every tap, so no arguments reach the opened fragment.
	 */
	private Bundle mBundle;

	public static WeddingPlansFragment newInstance() {
		final WeddingPlansFragment mFragment = new WeddingPlansFragment();
		return mFragment;
	}

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_wedding_plans, container, false);

		((HomeActivity) getActivity()).mImgMenu.setVisibility(View.VISIBLE);
		((HomeActivity) getActivity()).mImgBack.setVisibility(View.GONE);
		((HomeActivity) getActivity()).mTxtTitle.setText("WEDDING PLANS");
		((HomeActivity)getActivity()).uncheckSideMenus();
		((HomeActivity)getActivity()).weddingPlanSelected();
		initComponents();

		return view;
	}

	private void initComponents() {
		setReferences();
		setClickListeners();
	}

	private void setReferences() {

		mImgQuickMarriage = view.findViewById(R.id.imgQuickMarriage);
		mImgMemoriableMarriage = view.findViewById(R.id.imgMemoriableMarriage);
		mImgOnceLifeTime = view.findViewById(R.id.imgOnceLifeTime);
		mImgBuildOwn = view.findViewById(R.id.imgBuildOwn);
		mImgSaveDiscount = view.findViewById(R.id.imgSaveDiscount);
	}

	private void setClickListeners() {
		// Four images get this listener, and onClick has a case for each of them. mImgSaveDiscount
		// is bound but gets no listener.
		mImgQuickMarriage.setOnClickListener(this);
		mImgMemoriableMarriage.setOnClickListener(this);
		mImgOnceLifeTime.setOnClickListener(this);
		mImgBuildOwn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.imgQuickMarriage:
			QuickMarriagesFragment mQuickMarriagesFragment = QuickMarriagesFragment.newInstance();
			mBundle = new Bundle();
			// The tag string goes to navigateFragment together with the new fragment.
			navigateFragment(mQuickMarriagesFragment, "QUICKMARRIAGESFRAGMENT", mBundle, getActivity());
			break;

		case R.id.imgMemoriableMarriage:
			MemoriableMarriageFragment mMemoriableMarriageFragment = MemoriableMarriageFragment.newInstance();
			mBundle = new Bundle();
			navigateFragment(mMemoriableMarriageFragment, "MEMORIABLEMARRIAGESFRAGMENT", mBundle, getActivity());
			break;

		case R.id.imgOnceLifeTime:
			LifeTimeMarriagesFragment mLifeTimeMarriagesFragment = LifeTimeMarriagesFragment.newInstance();
			mBundle = new Bundle();
			navigateFragment(mLifeTimeMarriagesFragment, "LIFETIMEMARRIAGESFRAGMENT", mBundle, getActivity());
			break;

		case R.id.imgBuildOwn:
			((HomeActivity)getActivity()).customisedWeddingPlanSelected();
			CustomizedWeddingPlanFragment mBuildOwnMarriagesFragment = CustomizedWeddingPlanFragment.newInstance();
			mBundle = new Bundle();
			navigateFragment(mBuildOwnMarriagesFragment, "BUILDOWNMARRIAGESFRAGMENT", mBundle, getActivity());
			break;

		}

	}

	@Override
	public void ErrorResponse(VolleyError error, int requestCode) {
		// Shows the Volley error's own message text.
		Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void SuccessResponse(String response, int requestCode) {
		Toast.makeText(getActivity(), "success", Toast.LENGTH_SHORT).show();
	}
}
