/*
 * Shows the fragment_our_offices layout under the HomeActivity toolbar, with the menu button
 * shown, the back button hidden and the title set. setReferences binds nothing, so all visible
 * content comes from the layout itself.
 */
package com.torretix.weddingaunty.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torretix.weddingaunty.R;
import com.torretix.weddingaunty.activities.HomeActivity;

public class OurOfficesFragment extends BaseFragment {
	
	private View view;
	
	 /**
	  * Creates the fragment without arguments. onCreateView casts the host to HomeActivity, so it
	  * must be shown there.
	  */
	 public static OurOfficesFragment newInstance() {
		 OurOfficesFragment fragment = new OurOfficesFragment();
		  return fragment;
		  }
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  view = inflater.inflate(R.layout.fragment_our_offices, container, false);  
		  ((HomeActivity) getActivity()).mImgMenu.setVisibility(View.VISIBLE);
		  ((HomeActivity) getActivity()).mImgBack.setVisibility(View.GONE);
		  ((HomeActivity) getActivity()).mTxtTitle.setText("Our Offices");
		  initComponents();
		  return view;
		  }
	 private void initComponents() {
		 
		 setReferences();
		 
	}
	 private void setReferences() {
		
		}

}
