/*
 * Checks HomeActivity's navigation: the start screen, the five bottom tabs with a single
 * selection, and the side drawer opened from the menu icon together with its four pages. It also
 * covers the logo and the back icon returning home, and back on the home screen asking before
 * exiting. The tests read HomeActivity's public view fields directly, so renaming those fields
 * breaks them.
 */
package com.torretix.weddingaunty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the bottom tabs, the side drawer and its pages, and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

    /**
     * TABS and TITLES are paired by index, in the same order as the icon and label arrays used
     * below.
     */
    private static final int[] TABS = {R.id.llWeddingPlans, R.id.llCustomiseWeddingPlans, R.id.llWeddingCheckList,
            R.id.llRequestVendors, R.id.llOurOffices};
    private static final String[] TITLES = {"WEDDING PLANS", "Customize Wedding Plan", "Wedding Checklist",
            "Request Vendors", "Our Offices"};

    /** Only the tab at index selected shows as selected, its icon and its label alike. */
    private void assertOnlyTabSelected(int selected) {
        ImageView[] icons = {activity.mImgWeddingPlans, activity.mImgCustomiseWeddingPlan, activity.mImgWeddingChecklist,
                activity.mImgRequestVendors, activity.mImgOurOffices};
        TextView[] labels = {activity.mTxtWeddingPlans, activity.mTxtCustomiseWeddingPlan, activity.mTxtWeddingChecklist,
                activity.mTxtRequestVendors, activity.mTxtOurOffices};
        for (int i = 0; i < TABS.length; i++) {
            // The icon and the label must both follow the selection. Passing -1 asserts that no
            // tab is selected at all.
            assertEquals(i == selected, icons[i].isSelected());
            assertEquals(i == selected, labels[i].isSelected());
        }
    }

    private void assertWeddingPlansShown() {
        assertEquals("WEDDING PLANS", activity.mTxtTitle.getText().toString());
        assertOnlyTabSelected(0);
        // The Quick Marriage tile only exists on the Wedding Plans screen.
        assertNotNull(activity.findViewById(R.id.imgQuickMarriage));
    }

    @Test
    public void startsOnWeddingPlansWithHeaderTabsAndDrawer() {
        assertWeddingPlansShown();
        assertEquals(View.VISIBLE, activity.mImgMenu.getVisibility());
        assertEquals(View.GONE, activity.mImgBack.getVisibility());
        assertNotNull(activity.mImgLogo);
        // The drawer menu holds exactly four items.
        assertEquals(4, activity.mSideNavigationView.getMenu().size());
    }

    @Test
    public void eachTabShowsItsScreenAndSelectsOnlyItself() {
        // Runs backwards so that every tab is reached from another tab, finishing on Wedding
        // Plans.
        for (int i = TABS.length - 1; i >= 0; i--) {
            click(TABS[i]);
            assertEquals(TITLES[i], activity.mTxtTitle.getText().toString());
            assertOnlyTabSelected(i);
        }
        click(R.id.llOurOffices);
        // The Our Offices screen lists the office phone number.
        assertTrue(textOnScreen().contains("+91 5550 100 100"));
    }

    @Test
    public void menuIconOpensAndClosesTheDrawer() {
        click(R.id.imgMenu);
        // The drawer counts as open only once its slide has finished, which needs settle and not
        // just idle.
        settle();
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        click(R.id.imgMenu);
        settle();
        // isDrawerVisible is false only when the drawer is fully off screen, so this check is
        // stricter than isDrawerOpen.
        assertFalse(activity.mDrawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void drawerItemsOpenTheirPagesAndTheLogoGoesHome() {
        int[] items = {R.id.itemAboutUs, R.id.itemFaqs, R.id.itemPrivacyPolicy, R.id.itemTermsOfUse};
        String[] titles = {"About Us", "FAQs", "Privacy Policy", "Terms Of Use"};
        // Each page's text must contain its paired phrase. About Us is checked for a phrase from
        // its fixed text.
        String[] texts = {"Quick Marriage", "money back guarantee", "solely be used for communication", "Terms"};
        Menu menu = activity.mSideNavigationView.getMenu();
        for (int i = 0; i < items.length; i++) {
            click(R.id.imgMenu);
            // performIdentifierAction runs the menu's item action as a tap on the item would.
            menu.performIdentifierAction(items[i], 0);
            idle();
            assertEquals(titles[i], activity.mTxtTitle.getText().toString());
            assertTrue(textOnScreen().contains(texts[i]));
            assertTrue(menu.findItem(items[i]).isChecked());
            // A drawer page deselects every bottom tab.
            assertOnlyTabSelected(-1);
            assertEquals(View.GONE, activity.mImgMenu.getVisibility());
            assertEquals(View.VISIBLE, activity.mImgBack.getVisibility());
            // The back icon goes to Wedding Plans, and the check that follows also confirms that
            // its tab is selected again.
            click(R.id.imgBack);
            assertWeddingPlansShown();
        }
        click(R.id.llRequestVendors);
        // The logo goes home even from another tab.
        click(R.id.imgLogo);
        assertWeddingPlansShown();
    }

    @Test
    public void backOnWeddingPlansAsksToExit() {
        activity.onBackPressed();
        // idle lets the exit alert appear.
        idle();
        assertEquals("Are you sure, you want to Exit?", alertMessage());
        click(R.id.txtNo);
        // txtNo only closes the alert, and the activity keeps running.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        click(R.id.txtYes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backElsewhereReturnsToWeddingPlans() {
        click(R.id.llWeddingCheckList);
        activity.onBackPressed();
        idle();
        assertWeddingPlansShown();
        // On any other screen, back goes home directly and shows no alert.
        assertEquals(null, alertMessage());
    }
}
