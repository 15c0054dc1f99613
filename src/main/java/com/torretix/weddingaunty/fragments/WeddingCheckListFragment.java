/*
 * Collects a couple's wedding details and a set of planning checkboxes, then posts them to the
 * wedding-checklist web service. onCreateView inflates the layout, adjusts the HomeActivity
 * toolbar and binds the views. The date field opens a picker whose chosen date also updates a
 * days-left counter. Submit runs checkValidation, checks connectivity and then sends the request.
 * The Volley result comes back through ErrorResponse or SuccessResponse, which close the loading
 * dialog and report the server's message.
 */
package com.torretix.weddingaunty.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WeddingCheckListFragment extends BaseFragment implements
		android.view.View.OnClickListener, DatePickerDialog.OnDateSetListener, IParseListener {

	private View view;
	private TextView mTxtSubmit, mTxtDaysLeft;
	private EditText mEdtName, mEdtWeddingDate, mEdtLocation, mEdtContactNo,
			mEdtEmailId;
	private CheckBox mCbPlanBudget, mCbWeddingPlanner, mCbVenue, mCbGuestList,
			mCbCateres, mCbWeddingDress, mCbHoneymoonVenue, mCbPriest,
			mCbPhotographer, mCbEventsDetailing, mCbSendInvitations,
			mCbGiveaway, mCbBaaratItems, mCbMakeupArtists, mCbReminder,
			mCbConfirm;
	/**
	 * Captured when the fragment is created, so the picker's default and minimum dates come from
	 * that moment, not from when the field is tapped.
	 */
	private Calendar mCalendar = Calendar.getInstance();

	public static WeddingCheckListFragment newInstance() {
		final WeddingCheckListFragment mFragment = new WeddingCheckListFragment();
		return mFragment;
	}

	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Later lookups depend on this field, because setReferences finds every widget inside this
		// inflated view.
		view = inflater.inflate(R.layout.fragment_wedding_checklist, container,
				false);

		((HomeActivity) getActivity()).mImgMenu.setVisibility(View.VISIBLE);
		((HomeActivity) getActivity()).mImgBack.setVisibility(View.GONE);
		((HomeActivity) getActivity()).mTxtTitle.setText("Wedding Checklist");

		initComponents();

		return view;
	}

	private void initComponents() {
		setReferences();
		setClickListeners();
	}

	private void setReferences() {

		mTxtSubmit = view.findViewById(R.id.txtSubmit);
		mTxtDaysLeft = view.findViewById(R.id.txtDaysLeft);
		mEdtName = view.findViewById(R.id.edtName);
		mEdtWeddingDate = view.findViewById(R.id.edtWeddingDate);
		mEdtLocation = view.findViewById(R.id.edtLocation);
		mEdtContactNo = view.findViewById(R.id.edtContactNo);
		mEdtEmailId = view.findViewById(R.id.edtEmail);
		mCbPlanBudget = view.findViewById(R.id.cbPlanBudget);
		mCbWeddingPlanner = view.findViewById(R.id.cbWeddingPlanner);
		mCbVenue = view.findViewById(R.id.cbVenueResearch);
		mCbGuestList = view.findViewById(R.id.cbGuestList);
		mCbCateres = view.findViewById(R.id.cbCateres);
		mCbWeddingDress = view.findViewById(R.id.cbWeddingDress);
		mCbHoneymoonVenue = view.findViewById(R.id.cbHoneymoonVenue);
		mCbPriest = view.findViewById(R.id.cbPriest);
		mCbPhotographer = view.findViewById(R.id.cbPhotographer);
		mCbEventsDetailing = view.findViewById(R.id.cbEventsDetailing);
		mCbSendInvitations = view.findViewById(R.id.cbSendInvitations);
		mCbGiveaway = view.findViewById(R.id.cbGiveawayGifts);
		mCbBaaratItems = view.findViewById(R.id.cbBaaratItems);
		mCbMakeupArtists = view.findViewById(R.id.cbMakeupArtists);
		mCbReminder = view.findViewById(R.id.cbReminder);
		mCbConfirm = view.findViewById(R.id.cbConfirm);
	}

	private void setClickListeners() {
		mTxtSubmit.setOnClickListener(this);
		mEdtWeddingDate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.txtSubmit:
			// An empty string means valid. On failure checkValidation runs a second time to get
			// the message, and it yields the same text and focus.
			if (!checkValidation().equalsIgnoreCase(""))
				PopUtils.alertDialog(getActivity(), checkValidation(), null);
			else
				if(PopUtils.checkInternetConnection(getActivity()))
					requestForWeddingCheckListWS();
				else
					PopUtils.alertDialog(getActivity(), getString(R.string.pls_check_internet),null);
			break;

		case R.id.edtWeddingDate:
			// Day + 1 makes tomorrow the earliest date in the picker; showCalender's lenient
			// Calendar rolls day 31 + 1 over into the next month.
			showCalender(true,mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH),(mCalendar.get(Calendar.DATE) + 1));
			break;
		}

	}

	/**
	 * Checks the fields in screen order and stops at the first failure. It focuses that field and
	 * returns its message, or "" when every check passes.
	 */
	public String checkValidation() {

		String msg = "";

		if (mEdtName.getText().toString().trim().length() == 0) {
			msg = "Please enter Wedding Couple Name";
			mEdtName.requestFocus();
		} else if (mEdtWeddingDate.getText().toString().trim().length() == 0) {
			msg = "Please select wedding date";
			mEdtWeddingDate.requestFocus();
		} else if (mEdtLocation.getText().toString().trim().length() == 0) {
			msg = "Please enter location";
			mEdtLocation.requestFocus();
		} else if (mEdtContactNo.getText().toString().trim().length() == 0) {
			msg = "Please enter contact number";
			mEdtContactNo.requestFocus();
		} else if (!(mEdtContactNo.getText().toString().trim().length() >= 10 && mEdtContactNo
				.getText().toString().trim().length() <= 12)){
			msg = "Entered contact number should be inbetween 10-12 no's";
			mEdtContactNo.requestFocus();
		} else if (mEdtEmailId.getText().toString().trim().length() == 0) {
			msg = "Please enter email Id";
			mEdtEmailId.requestFocus();
		} else if (!PopUtils.emailValidator(mEdtEmailId.getText().toString())){
			msg = "Please enter valid email Id";
			mEdtEmailId.requestFocus();
		}
		return msg;
	}
	
	/****
	 * showCalender() to show Calender
	 ******/
	private void showCalender(boolean isFirstTime, int year, int month, int day) {
		final Calendar c = Calendar.getInstance();

		
		// The time of day is kept from now, so the minimum is that same time one day later.
		c.set(year, month, day);
		final DatePickerDialog mDpd = new DatePickerDialog(getActivity(), WeddingCheckListFragment.this, year, month, day);

		// The only caller is private and passes true, so the max-date branch is not reached from
		// this class.
		if (isFirstTime) {

			mDpd.getDatePicker().setMinDate(c.getTimeInMillis());
		} else {
			final Date mDate = new Date();
			mDpd.getDatePicker().setMaxDate(mDate.getTime());
		}

		mDpd.show();

	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		int date = dayOfMonth;
		// DatePicker months are zero-based, so a picked March arrives as 2 and is written as 3.
		int month = monthOfYear + 1;

		// The field shows day/month/year without zero padding, such as 5/3 plus the year; the
		// "dd/MM/yyyy" parser below still reads that form.
		mEdtWeddingDate.setText(date + "/" + month + "/" + year);
		
		SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
		Date weddingDate = null;
		Date todayDate = null;
		try {
				weddingDate = dfDate.parse((date + "/" + month + "/" + year));
				// Formatting today and parsing it back drops the time of day, so both dates fall
				// at midnight and their difference is whole days.
				todayDate = dfDate.parse(dfDate.format(Calendar.getInstance().getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Rounded to whole days of 86,400,000 ms, as a clock change makes a day 23 or 25 hours. For
		// a wedding on 10/3 and today 1/3, 9 days remain.
		int diffInDays = (int) Math.round( (weddingDate.getTime() - todayDate.getTime()) / (1000.0 * 60 * 60 * 24) );
		// A past date would give a negative count, but the picker's minimum date blocks that
		// choice.
		mTxtDaysLeft.setText("D A Y S  L E F T  F O R  W E D D I N G  D A T E - " + diffInDays+" ");
	}
	
	private void requestForWeddingCheckListWS() {

		// Both ErrorResponse and SuccessResponse hide this dialog when the request finishes.
		showLoadingDialog("Loading", false);

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("name", mEdtName.getText().toString());
		params.put("date", mEdtWeddingDate.getText().toString());
		params.put("location", mEdtLocation.getText().toString());
		params.put("number", mEdtContactNo.getText().toString());
		// Each checkbox is sent as the string "true" or "false".
		params.put("budget", mCbPlanBudget.isChecked()+"");
		params.put("planner", mCbWeddingPlanner.isChecked()+"");
		params.put("venue", mCbVenue.isChecked()+"");
		params.put("guest", mCbGuestList.isChecked()+"");
		params.put("cateres", mCbCateres.isChecked()+"");
		params.put("dress", mCbWeddingDress.isChecked()+"");
		params.put("honeymoon", mCbHoneymoonVenue.isChecked()+"");
		params.put("priest", mCbPriest.isChecked()+"");
		params.put("photographer", mCbPhotographer.isChecked()+"");
		params.put("events", mCbEventsDetailing.isChecked()+"");
		params.put("invitations", mCbSendInvitations.isChecked()+"");
		params.put("gifts", mCbGiveaway.isChecked()+"");
		params.put("baarat", mCbBaaratItems.isChecked()+"");
		params.put("makeup", mCbMakeupArtists.isChecked()+"");
		params.put("reminder", mCbReminder.isChecked()+"");
		params.put("confirm", mCbConfirm.isChecked()+"");
		params.put("email", mEdtEmailId.getText().toString());

		final ServerResponse mServerResponse = new ServerResponse();

		// The request code must match the case handled in SuccessResponse.
		mServerResponse.serviceRequest(getActivity(),
				WebServices.URL_WEDDING_CHECKLIST, params, this,
				WsUtils.WS_CODE_WEDDING_CHECKLIST);
	}

	@Override
	public void ErrorResponse(VolleyError error, int requestCode) {
		hideLoadingDialog(getActivity());
		// The dialog's click action does nothing beyond the dialog's own handling.
		PopUtils.alertDialog(getActivity(),
				getString(R.string.something_wrong),
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
	}

	@Override
	public void SuccessResponse(String response, int requestCode) {
		// The dialog is hidden before the switch, so a request code with no case still clears it.
		hideLoadingDialog(getActivity());
		switch (requestCode) {

		case WsUtils.WS_CODE_WEDDING_CHECKLIST:
			responseForWeddingCheckList(response);
			break;

		default:
			break;
		}
	}

	/**
	 * A null response is ignored. A body that is not the expected JSON is logged and shown as
	 * something_wrong.
	 */
	private void responseForWeddingCheckList(String response) {
		if (response != null) {

			try {
				JSONObject mJsonObject = new JSONObject(response);

				// "message" is read before "status", so a response without it throws.
				String message = mJsonObject.getString("message");

				// JSONObject.getString turns a numeric 200 into "200", so the status may be a
				// number or a string.
				if (mJsonObject.getString("status").equalsIgnoreCase("200")) {

					PopUtils.alertDialog(getActivity(), message, null);
					((HomeActivity) getActivity()).onBackPressed();

				} else {

					// For any other status the server message is shown briefly and the form stays
					// filled for another try.
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
							.show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				PopUtils.alertDialog(getActivity(), getString(R.string.something_wrong), null);
			}
		}
	}
}
