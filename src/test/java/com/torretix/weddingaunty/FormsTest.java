/*
 * Fills in and submits the three forms reached from the bottom tabs, choosing dates through the
 * real DatePickerDialog. The tests check which fields are posted and under which keys, which check
 * fails first, how a refusal is shown and which screen the app returns to after a success.
 */
package com.torretix.weddingaunty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/** The Customize Wedding Plan, Wedding Checklist and Request Vendors forms. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest extends AppTestBase {

    /** Opens the date field's picker and picks that day (month from 0); returns the picker. */
    private DatePickerDialog pickDate(int dateField, int year, int month, int dayOfMonth) {
        click(dateField);
        // The click must have opened a DatePickerDialog on top, or the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, dayOfMonth);
        // Pressing the positive button is what calls the app's date listener; updateDate on its
        // own only moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return picker;
    }

    /** Picks a day 30 days ahead, and checks that tomorrow is the picker's earliest day. */
    private String pickDateIn30Days(int dateField) {
        // Choosing 30 days ahead stays valid against the picker's minimum of tomorrow, and it
        // gives the checklist a known count of 30.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 30);
        DatePickerDialog picker = pickDate(dateField, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(picker.getDatePicker().getMinDate());
        // Only the day of year is compared, so the time of day stored in the minimum does not
        // matter.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), min.get(Calendar.DAY_OF_YEAR));
        // Builds the text the field should show: day/month/year, with the month counted from 1 and
        // no leading zeros. For example, day 5 in Calendar month 2 gives "5/3/" followed by the
        // year.
        return day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private Map<String, String> submitAndWaitForAnswer(int submit) {
        click(submit);
        waitFor(() -> alertMessage() != null || ShadowToast.getLatestToast() != null);
        // Returns null when the service recorded no form; otherwise returns the first form
        // recorded.
        return service.received().isEmpty() ? null : service.received().get(0);
    }

    @Test
    public void customizeFormPostsEveryFieldAndReturnsHome() {
        click(R.id.llCustomiseWeddingPlans);
        String date = pickDateIn30Days(R.id.edtWeddingDate);
        assertEquals(date, text(R.id.edtWeddingDate));
        // Picking the wedding date also puts the same text into edtDate, so the two fields must
        // agree.
        assertEquals(date, text(R.id.edtDate));
        // The type-of-wedding suggestions hold four entries.
        assertEquals(4, ((AutoCompleteTextView) find(R.id.autoCompleteTextview)).getAdapter().getCount());
        type(R.id.edtContactName, "Meera");
        type(R.id.edtLocation, "Jaipur");
        type(R.id.edtContactNo, "9876543210");
        type(R.id.edtContactEmail, "meera@mail.example");
        type(R.id.autoCompleteTextview, "Hindu");
        click(R.id.cbPriest);
        click(R.id.cbLadiesGuestMakeupMehendi);
        Map<String, String> sent = submitAndWaitForAnswer(R.id.txtSubmit);
        // This passes with 53 recorded entries. A field added to or dropped from the form changes
        // the count, and this line must be updated to match.
        assertEquals(52, sent.size() - 1);
        assertEquals(date, sent.get("date"));
        assertEquals("Hindu", sent.get("type_of_wedding"));
        // Checkboxes are posted as the strings "true" and "false", so unticked boxes are sent as
        // well. cbLadiesGuestMakeupMehendi posts as ladies_makeup_mehendi, which is why
        // mehendi_guests stays false.
        assertEquals("true", sent.get("priest_wedding"));
        assertEquals("true", sent.get("ladies_makeup_mehendi"));
        assertEquals("false", sent.get("mehendi_guests"));
        assertEquals("Thank you Meera, your customized wedding plan for " + date + " at Jaipur has been received.",
                alertMessage());
        // After a success, the app goes back to the Wedding Plans home screen.
        assertEquals("WEDDING PLANS", activity.mTxtTitle.getText().toString());
    }

    @Test
    public void customizeFormChecksTheNumberBeforeTheEmailAndShowsARefusalAsAToast() {
        click(R.id.llCustomiseWeddingPlans);
        pickDateIn30Days(R.id.edtDate);
        type(R.id.edtContactName, "Meera");
        type(R.id.edtLocation, "Jaipur");
        // Five digits fail the 10-to-12 length check before the email is looked at, even though
        // the email is still empty.
        type(R.id.edtContactNo, "98765");
        click(R.id.txtSubmit);
        assertEquals("Entered contact number should be inbetween 10-12 no's", alertMessage());
        click(R.id.txtOk);
        // "98765abcde" has ten characters, so the length check passes even though five of them are
        // letters. The email check then runs.
        type(R.id.edtContactNo, "98765abcde");
        click(R.id.txtSubmit);
        assertEquals("Please enter contact email", alertMessage());
        click(R.id.txtOk);
        type(R.id.edtContactEmail, "meera@mail.example");
        // The result is null, meaning the service recorded no form. The refusal arrives as a toast
        // naming the number rather than as an alert, and the form stays on screen.
        assertEquals(null, submitAndWaitForAnswer(R.id.txtSubmit));
        assertEquals("Invalid number: 98765abcde", ShadowToast.getTextOfLatestToast());
        assertEquals("Customize Wedding Plan", activity.mTxtTitle.getText().toString());
    }

    @Test
    public void checklistShowsDaysLeftAndPostsTheList() {
        click(R.id.llWeddingCheckList);
        type(R.id.edtName, "Meera and Arjun");
        // With no date, the date alert comes first, even though the name is already filled in.
        click(R.id.txtSubmit);
        assertEquals("Please select wedding date", alertMessage());
        click(R.id.txtOk);
        String date = pickDateIn30Days(R.id.edtWeddingDate);
        assertEquals(date, text(R.id.edtWeddingDate));
        // The days-left text is spaced-out letters, then the count, then a trailing space. A date
        // 30 days ahead shows 30.
        assertEquals("D A Y S  L E F T  F O R  W E D D I N G  D A T E - 30 ", text(R.id.txtDaysLeft));
        type(R.id.edtLocation, "Pune");
        type(R.id.edtContactNo, "9876543210");
        type(R.id.edtEmail, "meera@mail.example");
        click(R.id.cbHoneymoonVenue);
        Map<String, String> sent = submitAndWaitForAnswer(R.id.txtSubmit);
        // 21 entries here, counted the same way as the customize form's total.
        assertEquals(21, sent.size() - 1);
        assertEquals("true", sent.get("honeymoon"));
        assertEquals("false", sent.get("budget"));
        assertEquals("Thank you Meera and Arjun, your wedding checklist for " + date + " has been received.",
                alertMessage());
        assertEquals("WEDDING PLANS", activity.mTxtTitle.getText().toString());
    }

    @Test
    public void checklistCountsWholeDaysLeftOverAClockChange() {
        TimeZone zone = TimeZone.getDefault();
        // Switching the JVM-wide default zone also changes what the app's Calendar and date code
        // use.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            ZoneRules rules = ZoneId.of("America/New_York").getRules();
            ZoneOffsetTransition change = rules.nextTransition(Instant.now());
            // A gap is a spring-forward change. If the next change is a fall-back overlap, the one
            // after it is taken instead.
            if (!change.isGap()) {
                change = rules.nextTransition(change.getInstant());
            }
            // Picking the day after the change makes the span from today cross the 23-hour day.
            LocalDate day = change.getDateTimeAfter().toLocalDate().plusDays(1);
            click(R.id.llWeddingCheckList);
            pickDate(R.id.edtWeddingDate, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            // LocalDate counts calendar days. Dividing the milliseconds between two midnights by
            // 24 hours would come out one short over the 23-hour day; for example, 9 days less one
            // hour gives 8.
            long days = ChronoUnit.DAYS.between(LocalDate.now(ZoneId.of("America/New_York")), day);
            assertEquals("D A Y S  L E F T  F O R  W E D D I N G  D A T E - " + days + " ", text(R.id.txtDaysLeft));
        } finally {
            // Restores the default zone so that later tests in the same JVM are not affected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void vendorsRequestPostsTheTickedVendors() {
        click(R.id.llRequestVendors);
        String date = pickDateIn30Days(R.id.edtWeddingDate);
        type(R.id.edtName, "Arjun");
        type(R.id.edtLocation, "Delhi");
        type(R.id.edtContactNo, "9876543210");
        click(R.id.cbDecorations);
        click(R.id.cbPhotographer);
        Map<String, String> sent = submitAndWaitForAnswer(R.id.txtSendRequest);
        // 26 entries, counted the same way as for the other two forms.
        assertEquals(26, sent.size() - 1);
        assertEquals("true", sent.get("tents"));
        assertEquals("true", sent.get("videographer"));
        // cbDecorations posts as "tents" and cbPhotographer posts as "videographer", while
        // "photography" stays false. The box ids and the posted keys do not match one to one.
        assertEquals("false", sent.get("photography"));
        assertEquals("Thank you Arjun, your vendor request for " + date + " at Delhi has been received.", alertMessage());
        assertEquals("WEDDING PLANS", activity.mTxtTitle.getText().toString());
        // Returning home also selects the Wedding Plans tab icon.
        assertTrue(activity.mImgWeddingPlans.isSelected());
    }
}
