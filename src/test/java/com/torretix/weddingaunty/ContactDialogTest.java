/*
 * Exercises the contact dialog opened from the header's contact icon: the one-at-a-time plan
 * checkboxes, the order of its field checks, the posted fields and the server's reply shown as an
 * alert. It also covers the failure paths (no service, no network, a refused call permission) and
 * the dialog's phone, email and close controls.
 */
package com.torretix.weddingaunty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The contact dialog, and a failed request. */
@RunWith(RobolectricTestRunner.class)
public class ContactDialogTest extends AppTestBase {

    /**
     * Opens the dialog, ticks Memorable and fills in the name, the email and the given number.
     * Submitting is left to the test.
     */
    private void fillForm(String number) {
        click(R.id.imgContact);
        click(R.id.cbMemorable);
        type(R.id.edtContactName, "Asha Rao");
        type(R.id.edtEmailId, "asha+plans@my-mail.example");
        type(R.id.edtContactNo, number);
    }

    @Test
    public void validFormPostsThePlanAndShowsTheServersMessage() {
        fillForm("9876543210");
        // Ticking Quick must untick Memorable: the plan boxes act as a single choice, and only the
        // last one ticked is posted.
        click(R.id.cbQuick);
        assertFalse(((CheckBox) find(R.id.cbMemorable)).isChecked());
        click(R.id.txtSubmit);
        waitFor(() -> alertMessage() != null);
        // The service records each posted form as a map. The keys plan, name, email and number are
        // the names the app posts under.
        Map<String, String> sent = service.received().get(0);
        assertEquals("Quick Marriage Plan", sent.get("plan"));
        assertEquals("Asha Rao", sent.get("name"));
        assertEquals("asha+plans@my-mail.example", sent.get("email"));
        assertEquals("9876543210", sent.get("number"));
        assertEquals("Thank you Asha Rao, your request for Quick Marriage Plan has been received."
                + " We will contact you at asha+plans@my-mail.example.", alertMessage());
    }

    @Test
    public void checksRunInOrderAndSendNothing() {
        click(R.id.imgContact);
        // The dialog is kept so the end of the test can prove that no failed check closes it.
        Dialog contact = ShadowDialog.getLatestDialog();
        // The checks run in the order plan, name, email, number. Each step fixes only the field
        // just reported, while "123" stays in place throughout so that the last check fails on it.
        click(R.id.txtSubmit);
        assertEquals("Please select any marriage plan.", alertMessage());
        click(R.id.txtOk);
        click(R.id.cbOnce);
        type(R.id.edtContactNo, "123");
        click(R.id.txtSubmit);
        assertEquals("Please enter contact name", alertMessage());
        click(R.id.txtOk);
        type(R.id.edtContactName, "Asha");
        type(R.id.edtEmailId, "asha@mail");
        click(R.id.txtSubmit);
        assertEquals("Please enter valid email address", alertMessage());
        click(R.id.txtOk);
        type(R.id.edtEmailId, "asha@mail.example");
        click(R.id.txtSubmit);
        // "123" has 3 digits, below the minimum of 10.
        assertEquals("Entered contact number should be minimum 10 numbers and maximum 12 numbers", alertMessage());
        assertTrue(contact.isShowing());
        assertTrue(service.received().isEmpty());
    }

    @Test
    public void failedRequestHidesLoadingAndShowsSomethingWrong() {
        // With the service stopped, the post cannot connect, so the error path runs instead of a
        // reply.
        service.stop();
        fillForm("9876543210");
        click(R.id.txtSubmit);
        waitFor(() -> alertMessage() != null);
        assertEquals(activity.getString(R.string.something_wrong), alertMessage());
        // Exactly one dialog may still be showing. This means the loading dialog and the contact
        // dialog are both closed, leaving only the something_wrong alert.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void offlineShowsPleaseCheckInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connection check fails. The alert then appears straight
        // after submit, without waitFor.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fillForm("9876543210");
        click(R.id.txtSubmit);
        assertEquals(activity.getString(R.string.pls_check_internet), alertMessage());
    }

    @Test
    public void callAsksForThePermissionThenDials() {
        click(R.id.imgContact);
        click(R.id.txtPhone);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission result is delivered by hand with request code 1 and a denial, which must
        // show the toast.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission was denied. You can't access to call", ShadowToast.getTextOfLatestToast());
        // Once the permission is granted, the same tap dials straight away with ACTION_CALL
        // instead of asking again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.txtPhone);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+91 5550 100 100", call.getDataString());
    }

    @Test
    public void emailOpensMailAndCloseDismisses() {
        click(R.id.imgContact);
        Dialog contact = ShadowDialog.getLatestDialog();
        // ACTION_VIEW on a mailto URI lets any mail app take the address.
        click(R.id.txtEmail);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:info@contact.example", mail.getDataString());
        // imgClose dismisses the contact dialog without sending anything.
        click(R.id.imgClose);
        assertFalse(contact.isShowing());
    }
}
