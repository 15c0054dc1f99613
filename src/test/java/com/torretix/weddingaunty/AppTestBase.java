/*
 * Before each test, starts PlannerService, points the JVM's HTTP proxy at it and launches
 * HomeActivity through Robolectric. The helpers then act like a user: they click, type, find views
 * in the top dialog and read the screen's text and alert messages. Robolectric runs the main
 * looper only when asked, so every action is followed by idle, and tests waiting for a server
 * reply use waitFor.
 */
package com.torretix.weddingaunty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torretix.weddingaunty.activities.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.PlannerService;

/** Starts the app as its launcher does, with the web service stand-in behind the JVM's proxy setting. */
public abstract class AppTestBase {

    protected PlannerService service;
    protected HomeActivity activity;

    @Before
    public void startApp() {
        service = new PlannerService(0);
        service.start();
        // With these properties set, the app's plain HTTP requests through Volley go to the
        // service's port, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
        // setupActivity runs the activity through create, start and resume. idle then drains
        // whatever that startup posted to the main looper.
        activity = Robolectric.setupActivity(HomeActivity.class);
        idle();
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the activity or of a dialog on top, then lets the main thread run. */
    protected void click(int id) {
        // find returns null when no view has the id, so clicking an id that is not on screen fails
        // here with a NullPointerException.
        find(id).performClick();
        idle();
    }

    /** The view of that id in the newest showing dialog that has one, else in the activity. */
    protected <T extends View> T find(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog to the oldest, so a dialog opened on top, such as an alert
        // over the contact dialog, wins when both contain the id.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return activity.findViewById(id);
    }

    protected void type(int id, String text) {
        ((TextView) find(id)).setText(text);
    }

    /** Every text that the screen's container shows, one after another. */
    protected String textOnScreen() {
        StringBuilder text = new StringBuilder();
        collectText(activity.findViewById(R.id.container), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        // Subclasses such as CheckBox and EditText count as TextView too. Their text is taken,
        // nothing inside them is searched further, and each text is followed by a newline.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The message of the alert on top. */
    protected String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has a txtMessage view counts. A dismissed alert, or a dialog
        // such as the date picker that has no such view, gives null.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txtMessage);
        return message == null ? null : message.getText().toString();
    }

    /** Draws the window for a while, as a screen would, so that the drawer's slide runs to its end. */
    protected void settle() {
        // The bitmap only serves as a surface to draw into. 30 rounds of 20 ms move the looper's
        // clock forward by 600 ms in total.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    /** Runs the main thread until the condition holds; the web service answers from its own thread. */
    protected void waitFor(BooleanSupplier condition) {
        // This uses real wall-clock time, not the looper's clock, because the reply arrives over a
        // real socket. The limit is 10 seconds, checked every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Idling after the sleep runs the Volley callback that the reply posted to the main
            // looper, and it is that callback which makes the condition true.
            idle();
        }
    }
}
