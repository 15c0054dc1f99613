/*
 * Checks the home screen's plan tiles: each one opens its plan screen, back returns home, and the
 * build-your-own tile switches to the Customize tab. It then sends one plan request from a plan
 * screen all the way to the service's reply.
 */
package com.torretix.weddingaunty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The wedding plan tiles and the plan screens' requests. */
@RunWith(RobolectricTestRunner.class)
public class WeddingPlansTest extends AppTestBase {

    @Test
    public void tilesOpenTheirScreensAndBackReturns() {
        int[] tiles = {R.id.imgQuickMarriage, R.id.imgMemoriableMarriage, R.id.imgOnceLifeTime};
        String[] titles = {"Quick Marriage Plan", "Memorable Marriage Plan", "Once in a Lifetime Marriage Plan"};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(titles[i], activity.mTxtTitle.getText().toString());
            assertEquals(View.VISIBLE, activity.mImgBack.getVisibility());
            // Back from a plan screen leads to the Wedding Plans screen.
            activity.onBackPressed();
            idle();
            assertEquals("WEDDING PLANS", activity.mTxtTitle.getText().toString());
        }
        click(R.id.imgBuildOwn);
        assertEquals("Customize Wedding Plan", activity.mTxtTitle.getText().toString());
        // Build-your-own switches tabs, so the Customize tab icon is selected as well.
        assertTrue(activity.mImgCustomiseWeddingPlan.isSelected());
    }

    @Test
    public void planScreenRequestsItsPlanWithTrimmedFields() {
        click(R.id.imgOnceLifeTime);
        click(R.id.txtRequestPlan);
        // The spaces around the name, the email and the number are deliberate; the posted values
        // must come out trimmed.
        type(R.id.edtContactName, " Ravi ");
        type(R.id.edtEmailId, "ravi@mail");
        // Once trimmed, this number has 12 digits, the top of the allowed 10 to 12, so it passes.
        type(R.id.edtContactNo, " 919876543210 ");
        click(R.id.txtSubmit);
        // "ravi@mail" fails the email check, and nothing reaches the service.
        assertEquals("Please enter valid email address", alertMessage());
        assertTrue(service.received().isEmpty());
        click(R.id.txtOk);
        // The trailing space must be trimmed before both the email check and the post.
        type(R.id.edtEmailId, "ravi@mail.example ");
        click(R.id.txtSubmit);
        waitFor(() -> alertMessage() != null);
        Map<String, String> sent = service.received().get(0);
        // The plan posted is the plan screen's own name, taken from the dialog preset by
        // MarriagePlanFragment.
        assertEquals("Once in a Lifetime Marriage Plan", sent.get("plan"));
        assertEquals("Ravi", sent.get("name"));
        assertEquals("ravi@mail.example", sent.get("email"));
        assertEquals("919876543210", sent.get("number"));
        assertEquals("Thank you Ravi, your request for Once in a Lifetime Marriage Plan has been received."
                + " We will contact you at ravi@mail.example.", alertMessage());
    }
}
