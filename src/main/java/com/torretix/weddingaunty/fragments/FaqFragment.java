/*
 * Shows three fixed questions and answers whose text is written in code, not in string resources.
 * onCreateView inflates fragment_faq, sets the HomeActivity title, then binds and fills the text
 * views. Nothing is loaded from the network and no state is kept after setup.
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
 * Static FAQ page, set up like the other side menu pages: it hides the menu button, shows the
 * back button and locks the side drawer.
 */
public class FaqFragment  extends BaseFragment {
	
	private View view;
	private TextView mTxtAnswer1,mTxtAnswer2,mTxtAnswer3,mTxtQuestion1,mTxtQuestion2,mTxtQuestion3;
	
	 /**
	  * Creates the fragment without arguments. It must be hosted by HomeActivity, because
	  * onCreateView casts getActivity() to it.
	  */
	 public static FaqFragment newInstance() {
		 FaqFragment fragment = new FaqFragment();
		  return fragment;
		  }
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  // view must be assigned before initComponents, since setReferences looks up every text
		  // view through it.
		  view = inflater.inflate(R.layout.fragment_faq, container, false);  
		  ((HomeActivity) getActivity()).mImgMenu.setVisibility(View.GONE);
		  ((HomeActivity) getActivity()).mImgBack.setVisibility(View.VISIBLE);
		  ((HomeActivity) getActivity()).mTxtTitle.setText("FAQs");
		  ((HomeActivity)getActivity()).mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
		  initComponents();
		  return view;
		  }
	 private void initComponents() {
		 
		 setReferences();
		 
	}
	 /**
	  * Each view is looked up and filled right away, so each of the six ids must exist in
	  * fragment_faq; otherwise findViewById returns null and setText throws.
	  */
	 private void setReferences() {
		mTxtQuestion1 = view.findViewById(R.id.txtQuestion1);
		mTxtQuestion1.setText("Do you provide money back guarantee for your services?");
		mTxtQuestion2 = view.findViewById(R.id.txtQuestion2);
		mTxtQuestion2.setText("Are your wedding plan pricing fixed?");
		mTxtQuestion3 = view.findViewById(R.id.txtQuestion3);
		mTxtQuestion3.setText("Are all your weddings in standard format?");
		mTxtAnswer1 = view.findViewById(R.id.txtAnswer1);
		mTxtAnswer1.setText("Yes, in our contract we offer up to 20% money back guarantee if not satisfied with our services.");
		mTxtAnswer2 = view.findViewById(R.id.txtAnswer2);
		mTxtAnswer2.setText("Yes, they are fixed & wont change irrespective of wedding day, month or location/city.");
		mTxtAnswer3 = view.findViewById(R.id.txtAnswer3);
		mTxtAnswer3.setText("While our wedding plan price is fixed for 3 options, all our weddings are unique. So, within mutually agreed framework we customize our wedding in close collaboration with our clients.");
		
		}

}
