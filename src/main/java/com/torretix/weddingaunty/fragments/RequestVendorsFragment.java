/*
 * Collects a wedding vendor request and posts it to the server. onCreateView inflates the form,
 * sets the host toolbar title and menu icon, and binds the views and click listeners. Tapping the
 * date field opens a picker, and the chosen date is written back into the field as text. Tapping
 * send runs checkValidation, checks connectivity and then calls requestForRequestVendorsWS. The
 * fragment is its own IParseListener, so the reply returns through SuccessResponse or
 * ErrorResponse, and each of these first hides the loading dialog shown before the request.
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

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestVendorsFragment extends BaseFragment implements View.OnClickListener, IParseListener, DatePickerDialog.OnDateSetListener {
    private View view;
    private TextView mTxtSendRequest;
    /**
     * Text fields read by checkValidation. Their raw, untrimmed text is what goes into the request
     * parameters.
     */
    private EditText mEdtName, mEdtWeddingDate, mEdtLocation, mEdtContactNo;
    /**
     * One checkbox per vendor category. Each is sent as the string "true" or "false" under its own
     * request key.
     */
    private CheckBox mCbAstrologer, mCbBandBaaja, mCbBeauticianArtist, mCbBeautyParlours, mCbBridalDress, mCbCateringServices,
            mCbDance, mCbDecorations, mCbDj, mCbGhori, mCbGiftsItems, mCbInvitationCards, mCbJewellery, mCbMarriageCounsellors,
            mCbMarriageLoans, mCbPhotographer, mCbPhotography, mCbPrivateSecurity, mCbTours, mCbTransportation, mCbVenue, mCbWeddingPlanner;
    /**
     * Created once when the fragment is constructed. The date the picker offers is therefore based
     * on that moment, not on the time of the click.
     */
    private Calendar mCalendar = Calendar.getInstance();

    public static RequestVendorsFragment newInstance() {
        RequestVendorsFragment mFragment = new RequestVendorsFragment();
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Here the toolbar shows the menu icon and hides the back icon. The drawer lock mode is
        // not touched.
        view = inflater.inflate(R.layout.fragment_request_vendors, container, false);
        ((HomeActivity) getActivity()).mImgMenu.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).mImgBack.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).mTxtTitle.setText("Request Vendors");
        initComponents();
        return view;
    }

    private void initComponents() {
        setReferences();
        // Listeners must be attached after setReferences, because they use the fields it assigns,
        // and those fields are null until then.
        setClickListeners();
    }

    private void setReferences() {
        mTxtSendRequest = view.findViewById(R.id.txtSendRequest);
        mEdtName = view.findViewById(R.id.edtName);
        mEdtWeddingDate = view.findViewById(R.id.edtWeddingDate);
        mEdtLocation = view.findViewById(R.id.edtLocation);
        mEdtContactNo = view.findViewById(R.id.edtContactNo);

        mCbAstrologer = view.findViewById(R.id.cbAstrologer);
        mCbBandBaaja = view.findViewById(R.id.cbBandBaaja);
        mCbBeauticianArtist = view.findViewById(R.id.cbBeautician);
        mCbBeautyParlours = view.findViewById(R.id.cbBeautyParlours);
        mCbBridalDress = view.findViewById(R.id.cbBridalDress);
        mCbCateringServices = view.findViewById(R.id.cbCatering);
        mCbDance = view.findViewById(R.id.cbDance);
        mCbDecorations = view.findViewById(R.id.cbDecorations);
        mCbDj = view.findViewById(R.id.cbDj);
        mCbGhori = view.findViewById(R.id.cbGhori);
        mCbGiftsItems = view.findViewById(R.id.cbGifts);
        mCbInvitationCards = view.findViewById(R.id.cbInvitationCards);
        mCbJewellery = view.findViewById(R.id.cbJewellery);
        mCbMarriageCounsellors = view.findViewById(R.id.cbMarriageCounsellors);
        mCbMarriageLoans = view.findViewById(R.id.cbMarriageLoan);
        mCbPhotographer = view.findViewById(R.id.cbPhotographer);
        mCbPhotography = view.findViewById(R.id.cbPhotography);
        mCbPrivateSecurity = view.findViewById(R.id.cbPrivateSecurity);
        mCbTours = view.findViewById(R.id.cbTours);
        mCbTransportation = view.findViewById(R.id.cbTransportation);
        mCbVenue = view.findViewById(R.id.cbVenue);
        mCbWeddingPlanner = view.findViewById(R.id.cbWeddingPlanner);
    }

    private void setClickListeners() {
        mTxtSendRequest.setOnClickListener(this);
        mEdtWeddingDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edtWeddingDate:
                // The picker opens one day after the stored calendar date, and in future mode that
                // day is also its minimum. Calendar.set is lenient by default, so an overflowing
                // day rolls over: day 31 + 1 = 32 in a 31-day month gives the 1st of the next
                // month as the minimum.
                showCalender(true, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                break;
            case R.id.txtSendRequest:
                // checkValidation returns an empty string when every check passes. On failure it
                // is called a second time here to fetch the message, which repeats the same checks
                // and focus request.
                if (!checkValidation().equalsIgnoreCase("")) {
                    PopUtils.alertDialog(getActivity(), checkValidation(), null);
                } else if (PopUtils.checkInternetConnection(getActivity())) {
                    requestForRequestVendorsWS();
                } else {
                    PopUtils.alertDialog(getActivity(), getString(R.string.pls_check_internet), null);
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and returns the message for the first one that fails,
     * moving focus to that field; an empty string means every field is valid. Length is measured
     * after trim, so the contact number must be 10 to 12 characters: "12345" fails with the range
     * message, while "9876543210" passes. Only the length is checked, not whether the characters
     * are digits.
     */
    public String checkValidation() {
        String msg = "";
        if (mEdtName.getText().toString().trim().length() == 0) {
            msg = "Please enter contact name";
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
        } else if (mEdtContactNo.getText().toString().trim().length() < 10 || mEdtContactNo.getText().toString().trim().length() > 12) {
            msg = "Entered contact number should be inbetween 10-12 no's";
            mEdtContactNo.requestFocus();
        }
        return msg;
    }

    /**
     * The local calendar shadows the field and only turns the given year, month and day into the
     * millis used as the lower bound in future mode. In the other mode the current time becomes
     * the upper bound instead.
     */
    private void showCalender(boolean isForFutureDate, int year, int month, int day) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(year, month, day);
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
        if (isForFutureDate) {
            mDatePickerDialog.getDatePicker().setMinDate(mCalendar.getTimeInMillis());
        } else {
            mDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        }
        mDatePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1. No zero padding is added, so day 5 with
        // monthOfYear 2 produces "5/3/" followed by the year. This exact string is later sent as
        // the date parameter.
        int date = dayOfMonth;
        int month = monthOfYear + 1;
        mEdtWeddingDate.setText(date + "/" + month + "/" + year);
    }

    /**
     * Sends every form value in one request. The loading dialog is shown first and is dismissed by
     * whichever callback arrives.
     */
    private void requestForRequestVendorsWS() {
        showLoadingDialog("Loading", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", mEdtName.getText().toString());
        params.put("date", mEdtWeddingDate.getText().toString());
        params.put("location", mEdtLocation.getText().toString());
        params.put("number", mEdtContactNo.getText().toString());
        // Concatenating a boolean with "" yields "true" or "false". The keys are the server's
        // names and do not all match the checkbox fields: beauty parlours go as "spa", decorations
        // as "tents", the photographer box as "videographer" and private security as "private".
        params.put("astrologer", mCbAstrologer.isChecked() + "");
        params.put("baaja", mCbBandBaaja.isChecked() + "");
        params.put("beautician", mCbBeauticianArtist.isChecked() + "");
        params.put("spa", mCbBeautyParlours.isChecked() + "");
        params.put("dress", mCbBridalDress.isChecked() + "");
        params.put("catering", mCbCateringServices.isChecked() + "");
        params.put("dance", mCbDance.isChecked() + "");
        params.put("tents", mCbDecorations.isChecked() + "");
        params.put("dj", mCbDj.isChecked() + "");
        params.put("ghori", mCbGhori.isChecked() + "");
        params.put("gifts", mCbGiftsItems.isChecked() + "");
        params.put("cards", mCbInvitationCards.isChecked() + "");
        params.put("jewellery", mCbJewellery.isChecked() + "");
        params.put("counsellors", mCbMarriageCounsellors.isChecked() + "");
        params.put("loan", mCbMarriageLoans.isChecked() + "");
        params.put("videographer", mCbPhotographer.isChecked() + "");
        params.put("photography", mCbPhotography.isChecked() + "");
        params.put("private", mCbPrivateSecurity.isChecked() + "");
        params.put("tours", mCbTours.isChecked() + "");
        params.put("transportation", mCbTransportation.isChecked() + "");
        params.put("venue", mCbVenue.isChecked() + "");
        params.put("planner", mCbWeddingPlanner.isChecked() + "");

        ServerResponse mServerResponse = new ServerResponse();
        // The request code must match the case in SuccessResponse; any other code is ignored
        // there.
        mServerResponse.serviceRequest(getActivity(), WebServices.URL_REQUEST_VENDORS, params, this, WsUtils.WS_CODE_REQUEST_VENDORS);
    }

    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        // Runs for a failed request of any code: it dismisses the loading dialog, then shows a
        // generic error whose click listener does nothing.
        hideLoadingDialog(getActivity());
        PopUtils.alertDialog(getActivity(), getString(R.string.something_wrong), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        // The dialog is hidden before dispatching, so it closes even when the request code matches
        // no case.
        hideLoadingDialog(getActivity());
        switch (requestCode) {
            case WsUtils.WS_CODE_REQUEST_VENDORS:
                responseForRequestVendors(response);
                break;
        }
    }

    /**
     * A null response is dropped silently. A body missing "message" or "status" throws
     * JSONException, which is logged and shown as something_wrong.
     */
    private void responseForRequestVendors(String response) {
        if (response != null) {
            try {
                JSONObject mJsonObject = new JSONObject(response);
                String message = mJsonObject.getString("message");
                String status = mJsonObject.getString("status");
                // Status is read as a string and compared to "200" ignoring case. A numeric 200 in
                // the JSON also passes, since getString converts it to text.
                if (status.equalsIgnoreCase("200")) {
                    // On success the message is shown and the host's back press is triggered,
                    // leaving this screen. Any other status shows the message only as a toast, and
                    // the form stays filled.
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
}
