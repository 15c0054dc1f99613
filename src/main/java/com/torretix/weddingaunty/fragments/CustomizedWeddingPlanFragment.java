/*
 * Collects a custom wedding and mehendi plan request from a form of text fields, checkboxes and a
 * wedding-type dropdown, then posts it to the server. onCreateView inflates the layout, sets up
 * the HomeActivity toolbar, and then binds views and listeners through the shared view field.
 * Tapping submit runs checkValidation, then a connectivity check, then
 * requestForCustomizedWeddingPlanWS, which sends a flat string map through ServerResponse. The
 * reply returns through SuccessResponse or ErrorResponse, and both close the loading dialog opened
 * before the request. A status of "200" shows the server message and goes back through
 * HomeActivity.onBackPressed.
 */
package com.torretix.weddingaunty.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torretix.weddingaunty.R;
import com.torretix.weddingaunty.activities.HomeActivity;
import com.torretix.weddingaunty.interfaces.IParseListener;
import com.torretix.weddingaunty.utils.PopUtils;
import com.torretix.weddingaunty.webUtils.ServerResponse;
import com.torretix.weddingaunty.webUtils.WebServices;
import com.torretix.weddingaunty.webUtils.WsUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, network callback and date callback, so onClick,
 * SuccessResponse, ErrorResponse and onDateSet all run on this one instance and read the same view
 * fields.
 */
public class CustomizedWeddingPlanFragment extends BaseFragment implements View.OnClickListener, IParseListener,DatePickerDialog.OnDateSetListener {

	private TextView mTxtSubmit;
	/**
	 * Text inputs for the request. The value sent as type_of_wedding is read from
	 * mAutoCompleteTextView, not from mEdtTypeWedding.
	 */
	private EditText mEdtContactName,mEdtWeddingDate,mEdtLocation,mEdtContactNo,mEdtContactEmail,mEdtVenue,mEdtDate,mEdtNoOfGuests,
			mEdtCityLocation,mEdtTypeWedding,mEdtLocationMehendi,mEdtVenueMehendi,mEdtAdditionalServicesWedding,mEdtAdditionalServicesMehendi,mEdtNoOfGuestsMehendi;
	
	/**
	 * Wedding and mehendi option boxes; each box's isChecked() is sent as the string "true" or
	 * "false".
	 */
	private CheckBox mCbServices,mCbWeddingPlanner,mCbInvitationCards,mCbVenue,mCbDecoration,mCbStage,mCbFoodDinner,mCbFoodLunch,mCbTeamDinner,mCbTeamLunch,
						mCbBridalMakeup,mCbGuestMakeup,mCbPhotographer,mCbVideographer,mCbPriest,mCbWebsite,mCbBandBaaja,mCbHorseBaarat,mCbLiveBand,
						mCbDanceTroupe,mCbReturnGifts,mCbDecoratedVehicle,mCbServicesMehendi, mCbPlannerMehendi, mCbInvitaionCardsMehendi, mCbVenueMehendi,
						mCbDecorationMehendi, mCbFoodMehendi, mCbTeamMehendi, mCbBrideMakeupMehendi, mCbLadiesGuestMakeupMehendi, mCbGuestMakeupMehendi,
						mCbPhotographerMehendi, mCbVideographerMehendi, mCbLiveBandMehendi, mCbChoreographerMehendi, mCbDanceTroupeMehendi,
						mCbReturnGiftsMehendi;

	/**
	 * Created once with the fragment, and never updated here, so the picker's start date and
	 * minimum date are based on when the fragment was built, not on when the field is tapped.
	 */
	private Calendar mCalendar = Calendar.getInstance();
	
	/**
	 * Suggestions for the dropdown only; AutoCompleteTextView still accepts any typed text, and
	 * that text is sent as is.
	 */
	private static final String[] TYPEOFWEDDING = new String[] {
		"Eastern", "UP", "Kayastha", "Hindu"
	};
	private AutoCompleteTextView mAutoCompleteTextView;
	
	/**
	 * Root of the inflated layout; setReferences finds every child through it, so it must be
	 * assigned before initComponents runs.
	 */
	private View view;
	 /**
	  * Creates the fragment without an arguments bundle; onCreateView casts the host to
	  * HomeActivity, so it must be shown inside that activity.
	  */
	 public static CustomizedWeddingPlanFragment newInstance() {
		 CustomizedWeddingPlanFragment fragment = new CustomizedWeddingPlanFragment();
		  return fragment;
		  }
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  // attachToRoot is false because the fragment manager attaches the returned view itself;
		  // container is passed only for layout parameters.
		  view = inflater.inflate(R.layout.fragment_build_own_marriages, container, false);  
		  ((HomeActivity) getActivity()).mImgMenu.setVisibility(View.VISIBLE);
		  ((HomeActivity) getActivity()).mImgBack.setVisibility(View.GONE);
		  ((HomeActivity) getActivity()).mTxtTitle.setText("Customize Wedding Plan");
		  // Runs after the toolbar setup and after view is assigned, since every lookup depends on
		  // view.
		  initComponents();
		  return view;
		  }
	 /**
	  * Order matters: setReferences must fill the fields before setClickListeners uses them, or
	  * the listener calls would hit null fields.
	  */
	 private void initComponents() {
		 
		 setReferences();
		 setClickListeners();
		 getBundleData();
		 
	}
	 private void getBundleData() {
		getArguments();
	}
	 
	 /**
	  * Binds each field to its layout id, gives the two multi-line fields their touch handling,
	  * and attaches the wedding-type suggestions.
	  */
	 private void setReferences() {
		mTxtSubmit = view.findViewById(R.id.txtSubmit);
		mEdtContactName = view.findViewById(R.id.edtContactName);
		mEdtWeddingDate = view.findViewById(R.id.edtWeddingDate);
		mEdtLocation = view.findViewById(R.id.edtLocation);
		mEdtContactNo = view.findViewById(R.id.edtContactNo);
		mEdtContactEmail = view.findViewById(R.id.edtContactEmail);
		mEdtCityLocation = view.findViewById(R.id.edtCityLocation);
		mEdtVenue = view.findViewById(R.id.edtVenue);
		mEdtDate = view.findViewById(R.id.edtDate);
		mEdtTypeWedding = view.findViewById(R.id.edtType);
		mEdtNoOfGuests = view.findViewById(R.id.edtNoOfGuests);
		
		mEdtLocationMehendi = view.findViewById(R.id.edtLocationMehendi);
		mEdtVenueMehendi = view.findViewById(R.id.edtVenueMehendi);
		mEdtNoOfGuestsMehendi = view.findViewById(R.id.edtNoOfGuestsMehendi);
		mEdtAdditionalServicesWedding = view.findViewById(R.id.edtAdditionalServicesWedding);
		// Let the multi-line field scroll inside the parent scroll view while touched
		mEdtAdditionalServicesWedding.setOnTouchListener(new View.OnTouchListener() {

			
			// Sets disallow-intercept on every event while the finger is down and clears it on
			// ACTION_UP, so the parent does not take over drags meant for this field. Returning
			// false lets the EditText still handle the touch for focus and cursor placement.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() ==R.id.edtAdditionalServicesWedding) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					// ACTION_MASK strips the pointer-index bits so ACTION_UP matches however many
					// pointers are down.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}
		});
		// The mehendi notes field gets the same handling as the wedding notes field above.
		mEdtAdditionalServicesMehendi = view.findViewById(R.id.edtAdditionalServicesMehendi);
		mEdtAdditionalServicesMehendi.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() ==R.id.edtAdditionalServicesMehendi) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}

			
		});
		
		mCbServices = view.findViewById(R.id.cbServices);
		mCbWeddingPlanner = view.findViewById(R.id.cbWeddingPlanner);
		mCbInvitationCards = view.findViewById(R.id.cbInvitationCards);
		mCbVenue = view.findViewById(R.id.cbVenue);
		mCbDecoration = view.findViewById(R.id.cbDecoration);
		mCbStage = view.findViewById(R.id.cbStage);
		mCbFoodDinner = view.findViewById(R.id.cbFoodDinner);
		mCbFoodLunch = view.findViewById(R.id.cbFoodLunch);
		mCbTeamDinner = view.findViewById(R.id.cbTeamDinner);
		mCbTeamLunch = view.findViewById(R.id.cbTeamLunch);
		mCbBridalMakeup = view.findViewById(R.id.cbBridalMakeup);
		mCbGuestMakeup = view.findViewById(R.id.cbGuestMakeup);
		mCbPhotographer = view.findViewById(R.id.cbPhotographer);
		mCbVideographer = view.findViewById(R.id.cbVideographer);
		mCbPriest = view.findViewById(R.id.cbPriest);
		mCbWebsite = view.findViewById(R.id.cbWebsite);
		mCbBandBaaja = view.findViewById(R.id.cbBandBaaja);
		mCbHorseBaarat = view.findViewById(R.id.cbHorseBaarat);
		mCbLiveBand = view.findViewById(R.id.cbLiveBand);
		mCbDanceTroupe = view.findViewById(R.id.cbDanceTroupe);
		mCbReturnGifts = view.findViewById(R.id.cbReturnGifts);
		mCbDecoratedVehicle = view.findViewById(R.id.cbDecoratedVehicle);
		
		mCbServicesMehendi = view.findViewById(R.id.cbServicesMehendi);
		mCbPlannerMehendi = view.findViewById(R.id.cbWeddingPlannerMehendi);
		mCbInvitaionCardsMehendi = view.findViewById(R.id.cbInvitationCardsMehendi);
		mCbVenueMehendi = view.findViewById(R.id.cbVenueMehendi);
		mCbDecorationMehendi = view.findViewById(R.id.cbDecorationMehendi);
		mCbFoodMehendi = view.findViewById(R.id.cbFoodMehendi);
		mCbTeamMehendi = view.findViewById(R.id.cbTeamMehendi);
		mCbBrideMakeupMehendi = view.findViewById(R.id.cbBrideMakeupMehendi);
		mCbLadiesGuestMakeupMehendi = view.findViewById(R.id.cbLadiesGuestMakeupMehendi);
		mCbGuestMakeupMehendi = view.findViewById(R.id.cbGuestMakeupMehendi);
		mCbPhotographerMehendi = view.findViewById(R.id.cbPhotographerMehendi);
		mCbVideographerMehendi = view.findViewById(R.id.cbVideographerMehendi);
		mCbLiveBandMehendi = view.findViewById(R.id.cbLiveBandMehendi);
		mCbChoreographerMehendi = view.findViewById(R.id.cbChoreographerMehendi);
		mCbDanceTroupeMehendi = view.findViewById(R.id.cbDanceTroupeMehendi);
		mCbReturnGiftsMehendi = view.findViewById(R.id.cbReturnGiftsMehendi);
		
		 // Rows use the platform one-line dropdown layout, filled from TYPEOFWEDDING.
		 mAutoCompleteTextView = view.findViewById(R.id.autoCompleteTextview);
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
	                android.R.layout.simple_dropdown_item_1line, TYPEOFWEDDING); 
	        mAutoCompleteTextView.setAdapter(adapter);
	}
	 /**
	  * Both date fields open the same picker; the submit text view triggers validation and
	  * sending.
	  */
	 private void setClickListeners() {
		 mTxtSubmit.setOnClickListener(this);
		 mEdtDate.setOnClickListener(this);
		 mEdtWeddingDate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtSubmit:
			// An empty string means every check passed. A failure calls checkValidation a second
			// time, which repeats the checks and the focus change; nothing changes in between, so
			// both calls return the same message.
			if(!checkValidation().equalsIgnoreCase(""))
			{
				PopUtils.alertDialog(getActivity(), checkValidation(), null);
			}
			else
			{
				// No loading dialog or request is started when the connection check fails; only an
				// alert is shown.
				if(PopUtils.checkInternetConnection(getActivity())){
					requestForCustomizedWeddingPlanWS();
				}else {
					PopUtils.alertDialog(getActivity(), getString(R.string.pls_check_internet),null);
				}
			}
			break;
			case R.id.edtWeddingDate:
			case R.id.edtDate:
				// Opens on the day after mCalendar's date with that day as the minimum. For
				// example, if the fragment was created on day 10, the picker opens on day 11 and
				// days up to 10 are disabled. On the last day of a month the day becomes 32 etc.;
				// the lenient Calendar in showCalender rolls that over to the next month.
				showCalender(true,mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
				break;
		}
	}
	/**
	 * Returns the first failing rule's message and focuses that field, or "" when everything
	 * passes. Only name, wedding date, location, contact number and email are checked. The email
	 * rules are reached only once the number is 10 to 12 characters long.
	 */
	public String checkValidation() {
		String msg = "";
			if (mEdtContactName.getText().toString().trim().length() == 0) {
				msg = "Please enter contact name";
				mEdtContactName.requestFocus();
			} else if (mEdtWeddingDate.getText().toString().trim().length() == 0) {
				msg = "Please select wedding date";
				mEdtWeddingDate.requestFocus();
			} else if (mEdtLocation.getText().toString().trim().length() == 0) {
				msg = "Please enter location";
				mEdtLocation.requestFocus();
			} else if (mEdtContactNo.getText().toString().trim().length() == 0) {
				msg = "Please enter contact number";
				mEdtContactNo.requestFocus();
			} else if (mEdtContactNo.getText().toString().trim().length() >= 10
					&& mEdtContactNo.getText().toString().trim().length() <= 12) {
				if (mEdtContactEmail.getText().toString().trim().length() == 0) {
					msg = "Please enter contact email";
					mEdtContactEmail.requestFocus();
				} else if (!PopUtils.emailValidator(mEdtContactEmail.getText().toString().trim())) {
					msg = "Please enter valid contact email";
					mEdtContactEmail.requestFocus();
				} 
			} else {
				msg = "Entered contact number should be inbetween 10-12 no's";
				mEdtContactNo.requestFocus();
			}
		return msg;
	}
	 /**
	  * When type is true, dates before the given day are disabled; otherwise dates after now are
	  * disabled. The only caller here passes true. c keeps the current time of day from
	  * getInstance, so the minimum falls at that time on the chosen day.
	  */
	 private void showCalender(boolean type , int year, int month, int day) {
         Calendar c = Calendar.getInstance();
         c.set(year, month, day);

         DatePickerDialog dialog = new DatePickerDialog(getActivity(),this, year, month, day);
         if(type==true){
             dialog.getDatePicker().setMinDate(c.getTimeInMillis());
         }else{
             dialog.getDatePicker().setMaxDate(new Date().getTime());
         }
         dialog.show();
     }
	 @Override
     public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		 // Writes the same date to both fields whichever one opened the picker. monthOfYear is
		 // zero-based, hence +1. There is no zero padding: day 5, monthOfYear 2 gives "5/3/"
		 // followed by the year.
		 mEdtWeddingDate.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
		 mEdtDate.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
     }
	 /**
	  * Builds the form body from every field, including ones checkValidation skips. Text is sent
	  * untrimmed, even though validation trims it. The loading dialog opened here is closed only
	  * in ErrorResponse or SuccessResponse.
	  */
	 private void requestForCustomizedWeddingPlanWS() {
			showLoadingDialog("Loading", false);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("name", mEdtContactName.getText().toString());
			params.put("date", mEdtWeddingDate.getText().toString());
			params.put("location",mEdtLocation.getText().toString());
			params.put("number",mEdtContactNo.getText().toString());
			params.put("email",mEdtContactEmail.getText().toString());
			params.put("city",mEdtCityLocation.getText().toString());
			params.put("venue",mEdtVenue.getText().toString());
			params.put("type_of_wedding",mAutoCompleteTextView.getText().toString());
			params.put("no_guests",mEdtNoOfGuests.getText().toString());
			params.put("services_wedding",mCbServices.isChecked()+""); 
			params.put("planner",mCbWeddingPlanner.isChecked()+"");
			params.put("cards",mCbInvitationCards.isChecked()+"");
			params.put("book_venue_wedding",mCbVenue.isChecked()+"");
			params.put("decoration_wedding",mCbDecoration.isChecked()+"");
			params.put("stage_wedding",mCbStage.isChecked()+"");
			params.put("lunch_wedding",mCbFoodLunch.isChecked()+"");
			params.put("dinner_wedding",mCbFoodDinner.isChecked()+"");
			params.put("serve_dinner_wedding",mCbTeamDinner.isChecked()+"");
			params.put("serve_lunch_wedding",mCbTeamLunch.isChecked()+"");
			params.put("bridal_makeup_wedding",mCbBridalMakeup.isChecked()+"");
			params.put("ladies_makeup_wedding",mCbGuestMakeup.isChecked()+"");
			params.put("photographer_wedding",mCbPhotographer.isChecked()+"");
			params.put("videographer_wedding",mCbVideographer.isChecked()+"");
			params.put("priest_wedding",mCbPriest.isChecked()+"");
			params.put("website",mCbWebsite.isChecked()+"");
			params.put("baaja",mCbBandBaaja.isChecked()+"");
			params.put("horse",mCbHorseBaarat.isChecked()+"");
			params.put("live_band_wedding",mCbLiveBand.isChecked()+"");
			params.put("dance_wedding",mCbDanceTroupe.isChecked()+"");
			params.put("gifts_wedding",mCbReturnGifts.isChecked()+"");
			params.put("decoration_vehicle",mCbDecoratedVehicle.isChecked()+"");
			params.put("services_mehendi",mCbServicesMehendi.isChecked()+"");
			params.put("location_mehendi",mEdtLocationMehendi.getText().toString());
			params.put("venue_mehendi",mEdtVenueMehendi.getText().toString());
			params.put("no_guests_mehendi",mEdtNoOfGuestsMehendi.getText().toString());
			params.put("planner_mehendi",mCbPlannerMehendi.isChecked()+"");
			params.put("card_mehendi",mCbInvitaionCardsMehendi.isChecked()+"");
			params.put("book_venue_mehendi",mCbVenueMehendi.isChecked()+"");
			params.put("decoration_mehendi",mCbDecorationMehendi.isChecked()+"");
			params.put("food_preparation_mehendi",mCbFoodMehendi.isChecked()+"");
			params.put("serve_food",mCbTeamMehendi.isChecked()+"");
			params.put("mehendi_bride",mCbBrideMakeupMehendi.isChecked()+"");
			params.put("ladies_makeup_mehendi",mCbLadiesGuestMakeupMehendi.isChecked()+"");
			params.put("mehendi_guests",mCbGuestMakeupMehendi.isChecked()+"");
			params.put("photographer_mehendi",mCbPhotographerMehendi.isChecked()+"");
			params.put("videographer_mehendi",mCbVideographerMehendi.isChecked()+"");
			params.put("live_band_mehendi",mCbLiveBandMehendi.isChecked()+"");
			params.put("choreographers_mehendi",mCbChoreographerMehendi.isChecked()+"");
			params.put("dance_mehendi",mCbDanceTroupeMehendi.isChecked()+"");
			params.put("gifts_mehendi",mCbReturnGiftsMehendi.isChecked()+"");
			params.put("additional_services_wedding",mEdtAdditionalServicesWedding.getText().toString());
			params.put("additional_services",mEdtAdditionalServicesMehendi.getText().toString());

			ServerResponse serverResponse = new ServerResponse();
			// The request code must match the case handled in SuccessResponse.
			serverResponse.serviceRequest(getActivity(), WebServices.URL_CUSTOMIZE_WEDDING_PLAN,
					params, this, WsUtils.WS_CODE_CUSTOMIZED_WEDDING_PLAN);
	}
	 /**
	  * Closes the loading dialog and shows the generic error alert. The empty click handler leaves
	  * the form as it was, so the user can submit again.
	  */
	 @Override
		public void ErrorResponse(VolleyError volleyError, int requestCodeForWS) {
			hideLoadingDialog(getActivity());
			PopUtils.alertDialog(getActivity(), getString(R.string.something_wrong), new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});
		}
	 /**
	  * Runs on the network reply for any request code this fragment is registered for.
	  */
	 @Override
		public void SuccessResponse(String response, int requestCode) {
			hideLoadingDialog(getActivity());
			// Only this form's code is processed. Any other code just closes the loading dialog.
			switch (requestCode) {
			case WsUtils.WS_CODE_CUSTOMIZED_WEDDING_PLAN:
				responseForWeddingCheckList(response);
				break;
			}
	}
	 /**
	  * The service is expected to return JSON with string-readable "status" and "message" keys. If
	  * either is missing, the JSONException is logged and something_wrong is shown. A null
	  * response is ignored.
	  */
	 private void responseForWeddingCheckList(String response) {
			if(response!=null)
				try {
					JSONObject mJsonObject = new JSONObject(response);
					String message= mJsonObject.getString("message");
					String status = mJsonObject.getString("status");
					// The comparison is on strings, ignoring case. On success the server message
					// is shown as an alert and the activity's back handling leaves this screen;
					// any other status shows the message as a toast and leaves the form filled in.
					if(status.equalsIgnoreCase("200")) {
						PopUtils.alertDialog(getActivity(), message, null);
						((HomeActivity) getActivity()).onBackPressed();
					} else {
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					PopUtils.alertDialog(getActivity(), getString(R.string.something_wrong), null);
				}
		}
}
