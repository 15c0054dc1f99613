/*
 * Runs the home screen of a wedding-planning app, with a side drawer, a row of five plan sections,
 * toolbar buttons and one fragment container. Every section click, drawer item and logo tap swaps
 * a new fragment into R.id.container through navigateFragment and highlights the matching row
 * through the selection helpers. The contact button opens a dialog whose plan form posts to the
 * server, and the reply comes back through SuccessResponse or ErrorResponse, routed by request
 * code. Back presses read the name of the top back stack entry and the isHomeScreen flag to choose
 * between an exit prompt and a return to the plans screen. The call-permission result places the
 * phone call once the permission is granted.
 */
package com.torretix.weddingaunty.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torretix.weddingaunty.R;
import com.torretix.weddingaunty.fragments.AboutUsFragment;
import com.torretix.weddingaunty.fragments.CustomizedWeddingPlanFragment;
import com.torretix.weddingaunty.fragments.FaqFragment;
import com.torretix.weddingaunty.fragments.OurOfficesFragment;
import com.torretix.weddingaunty.fragments.PrivacyPolicyFragment;
import com.torretix.weddingaunty.fragments.RequestVendorsFragment;
import com.torretix.weddingaunty.fragments.TermsFragment;
import com.torretix.weddingaunty.fragments.WeddingCheckListFragment;
import com.torretix.weddingaunty.fragments.WeddingPlansFragment;
import com.torretix.weddingaunty.interfaces.ContactDetailsInterface;
import com.torretix.weddingaunty.interfaces.IParseListener;
import com.torretix.weddingaunty.utils.PopUtils;
import com.torretix.weddingaunty.webUtils.ServerResponse;
import com.torretix.weddingaunty.webUtils.WebServices;
import com.torretix.weddingaunty.webUtils.WsUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for its toolbar, section and logo views, and as the
 * IParseListener that receives the plan request reply.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, IParseListener {

    /**
     * These fields are public, so code outside the class can reach the drawer, navigation view and
     * header widgets directly.
     */
    public DrawerLayout mDrawerLayout;
    public NavigationView mSideNavigationView;
    private FrameLayout mContainer;
    public TextView mTxtWeddingPlans, mTxtCustomiseWeddingPlan, mTxtWeddingChecklist,
            mTxtRequestVendors, mTxtOurOffices, mTxtTitle;
    public ImageView mImgMenu, mImgSearch, mImgBack, mImgContact, mImgWeddingPlans,
            mImgCustomiseWeddingPlan, mImgWeddingChecklist, mImgRequestVendors, mImgOurOffices, mImgLogo;
    private LinearLayout mLlWeddingPlans, mLlCustomizeWeddingPlan, mLlWeddingChecklist,
            mLlRequestVendors, mLlOurOffices;

    /**
     * True only after the plans fragment is shown by setHomeFragment or the plans row. The other
     * four rows set it false, and drawer items leave it unchanged. onBackPressed reads it to tell
     * the plans screen apart from the other sections, because all five share the same back stack
     * name.
     */
    private boolean isHomeScreen = true;

    /**
     * Holds a fresh empty Bundle made before each navigation, so every fragment here starts with
     * empty arguments.
     */
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initComponents, because each findViewById lookup
        // depends on it.
        setContentView(R.layout.activity_home);
        initComponents();
    }

    private void initComponents() {
        // The order matters: views are looked up first, then listeners are attached to them.
        // setHomeFragment runs last because weddingPlanSelected reads the image and text fields.
        setReferences();
        setClickListeners();
        setSideNavigationViews();
        setHomeFragment();
    }

    private void setReferences() {
        mContainer = findViewById(R.id.container);
        mDrawerLayout = findViewById(R.id.drawerLayout);
        // Locked closed at the start edge, so the user cannot swipe the drawer open. The
        // openDrawer and closeDrawer calls made from imgMenu and elsewhere still work.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);

        mSideNavigationView = findViewById(R.id.sideNavigation);

        mTxtTitle = findViewById(R.id.txtTitle);
        mTxtWeddingPlans = findViewById(R.id.txtWeddingPlans);
        mTxtCustomiseWeddingPlan = findViewById(R.id.txtCustomisedWeddingPlan);
        mTxtWeddingChecklist = findViewById(R.id.txtWeddingCheckList);
        mTxtRequestVendors = findViewById(R.id.txtRequestVendors);
        mTxtOurOffices = findViewById(R.id.txtOurOffices);

        mImgMenu = findViewById(R.id.imgMenu);
        mImgBack = findViewById(R.id.imgBack);
        mImgContact = findViewById(R.id.imgContact);
        mImgSearch = findViewById(R.id.imgSearch);

        mImgWeddingPlans = findViewById(R.id.imgWeddingPlans);
        mImgCustomiseWeddingPlan = findViewById(R.id.imgCustomisefWeddingPlan);
        mImgWeddingChecklist = findViewById(R.id.imgWeddingCheckList);
        mImgRequestVendors = findViewById(R.id.imgRequestVendors);
        mImgOurOffices = findViewById(R.id.imgOurOffices);

        mLlWeddingPlans = findViewById(R.id.llWeddingPlans);
        mLlCustomizeWeddingPlan = findViewById(R.id.llCustomiseWeddingPlans);
        mLlWeddingChecklist = findViewById(R.id.llWeddingCheckList);
        mLlRequestVendors = findViewById(R.id.llRequestVendors);
        mLlOurOffices = findViewById(R.id.llOurOffices);

        // The logo sits in the NavigationView header, not in the activity layout, so it is looked
        // up through header view 0.
        mImgLogo = mSideNavigationView.getHeaderView(0).findViewById(R.id.imgLogo);
    }

    private void setClickListeners() {
        mImgMenu.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mImgContact.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);

        mLlWeddingPlans.setOnClickListener(this);
        mLlCustomizeWeddingPlan.setOnClickListener(this);
        mLlWeddingChecklist.setOnClickListener(this);
        mLlRequestVendors.setOnClickListener(this);
        mLlOurOffices.setOnClickListener(this);
        mImgLogo.setOnClickListener(this);
    }

    private void setSideNavigationViews() {

        // Each drawer selection closes the drawer, clears every menu check and row highlight, then
        // checks only the chosen item and shows its fragment. Their tags are not "HOMEFRAGMENT",
        // so a later back press goes straight to the plans screen. Returning true tells
        // NavigationView to show the item as selected, even when an unknown id falls to the toast
        // branch.
        mSideNavigationView
                .setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem sideItem) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                        uncheckSideMenus();
                        AllPlansDeSelected();
                        switch (sideItem.getItemId()) {
                            case R.id.itemAboutUs:
                                sideItem.setChecked(true);
                                AboutUsFragment mAboutUsFragment = AboutUsFragment.newInstance();
                                mBundle = new Bundle();
                                navigateFragment(mAboutUsFragment, "ABOUTUSFRAGMENT", mBundle, HomeActivity.this);
                                break;
                            case R.id.itemFaqs:
                                sideItem.setChecked(true);
                                FaqFragment mFaqFragment = FaqFragment.newInstance();
                                mBundle = new Bundle();
                                navigateFragment(mFaqFragment, "FAQFRAGMENT", mBundle, HomeActivity.this);
                                break;
                            case R.id.itemPrivacyPolicy:
                                sideItem.setChecked(true);
                                PrivacyPolicyFragment mPrivacyPolicyFragment = PrivacyPolicyFragment.newInstance();
                                mBundle = new Bundle();
                                navigateFragment(mPrivacyPolicyFragment, "PRIVACYPOLICYFRAGMENT", mBundle, HomeActivity.this);
                                break;
                            case R.id.itemTermsOfUse:
                                sideItem.setChecked(true);
                                TermsFragment mTermsFragment = TermsFragment.newInstance();
                                mBundle = new Bundle();
                                navigateFragment(mTermsFragment, "TERMSFRAGMENT", mBundle, HomeActivity.this);
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again",
                                        Toast.LENGTH_SHORT)
                                        .show();
                                break;
                        }

                        return true;
                    }
                });

    }

    /**
     * un highlight side menus
     */
    public void uncheckSideMenus() {
        // Clears every item in the drawer menu. The drawer listener calls this before it checks
        // the new item, so at most one item stays checked.
        for (int i = 0; i < mSideNavigationView.getMenu().size(); i++) {
            mSideNavigationView.getMenu().getItem(i).setChecked(false);
        }
    }

    private void setHomeFragment() {
        // The plans row is highlighted and the flag is set before the fragment is committed. Each
        // call creates a new WeddingPlansFragment and pushes another "HOMEFRAGMENT" back stack
        // entry, because navigateFragment always adds non-null tags.
        weddingPlanSelected();
        isHomeScreen = true;
        WeddingPlansFragment mWeddingPlansFragment = WeddingPlansFragment.newInstance();
        Bundle mBundle = new Bundle();
        navigateFragment(mWeddingPlansFragment, "HOMEFRAGMENT", mBundle, HomeActivity.this);
    }

    /**
     * Navigate fragment
     *
     * @param fragment        - Fragment
     * @param title           - Fragment tag, also used as back stack name
     * @param bundle          - Bundle
     * @param fragmentActivity - FragmentActivity activity referencing
     */
    public static void navigateFragment(Fragment fragment, String title, Bundle bundle,
                                        FragmentActivity fragmentActivity) {
        // Static so it can be called with any FragmentActivity. It only needs that activity's
        // layout to contain R.id.container.
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A null bundle leaves the fragment's arguments as they were. Every caller here passes an
        // empty Bundle.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // Replace removes whatever fragment is in the container and adds this one under the tag
        // title.
        fragmentTransaction.replace(R.id.container, fragment, title);
        // A null title adds no back stack entry, so back would not return to the previous
        // fragment. Every call here passes a tag, so each navigation grows the stack by one, and
        // the tag doubles as the entry name read in onBackPressed.
        if (title != null) {
            fragmentTransaction.addToBackStack(title);
        }
        // commit schedules the transaction to run later on the main thread, not at once. Calling
        // it after the activity state is saved throws IllegalStateException.
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Each section row follows the same pattern: set its
        // highlight, set isHomeScreen, then replace the container under "HOMEFRAGMENT". Example:
        // tapping the checklist row sets the flag false, so a later back press calls
        // setHomeFragment instead of asking to exit.
        switch (view.getId()) {
            case R.id.llWeddingPlans:
                weddingPlanSelected();
                isHomeScreen = true;
                WeddingPlansFragment mWeddingPlansFragment = WeddingPlansFragment.newInstance();
                mBundle = new Bundle();
                navigateFragment(mWeddingPlansFragment, "HOMEFRAGMENT", mBundle, HomeActivity.this);
                break;
            case R.id.llCustomiseWeddingPlans:
                customisedWeddingPlanSelected();
                isHomeScreen = false;
                CustomizedWeddingPlanFragment mBuildOwnMarriagesFragment = CustomizedWeddingPlanFragment.newInstance();
                mBundle = new Bundle();
                navigateFragment(mBuildOwnMarriagesFragment, "HOMEFRAGMENT", mBundle, HomeActivity.this);
                break;
            case R.id.llWeddingCheckList:
                weddingChecklistSelected();
                isHomeScreen = false;
                WeddingCheckListFragment mWeddingCheckListFragment = WeddingCheckListFragment.newInstance();
                mBundle = new Bundle();
                navigateFragment(mWeddingCheckListFragment, "HOMEFRAGMENT", mBundle, HomeActivity.this);
                break;
            case R.id.llRequestVendors:
                requestVendorsSelected();
                isHomeScreen = false;
                RequestVendorsFragment mRequestVendorsFragment = RequestVendorsFragment.newInstance();
                mBundle = new Bundle();
                navigateFragment(mRequestVendorsFragment, "HOMEFRAGMENT", mBundle, HomeActivity.this);
                break;
            case R.id.llOurOffices:
                ourOfficesSelected();
                isHomeScreen = false;
                OurOfficesFragment mOurOfficesFragment = OurOfficesFragment.newInstance();
                mBundle = new Bundle();
                navigateFragment(mOurOfficesFragment, "HOMEFRAGMENT", mBundle, HomeActivity.this);
                break;
            case R.id.imgLogo:
                // The logo lives in the drawer header, so the drawer is closed before the plans
                // screen is restored.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                setHomeFragment();
                break;
            case R.id.imgMenu:
                // Toggles the drawer from the menu icon, the only way it opens while it is locked
                // closed.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.imgBack:
                // The toolbar back icon goes through the same drawer, back stack and exit logic as
                // the system back button.
                onBackPressed();
                break;
            case R.id.imgContact:                                                                 // Show contact options: plan request, call, mail
                // The dialog gets three callbacks, in order: submit the plan form, place a call,
                // and send an email.
                PopUtils.alertContactDialog(HomeActivity.this, new ContactDetailsInterface() {
                    @Override
                    public void contactInterface(String marriagePlan, String contactName, String emailId, String contactNo) {
                        // Connectivity is checked before the request is built, so the loading
                        // dialog only appears when a request is actually sent.
                        if (PopUtils.checkInternetConnection(HomeActivity.this)) {
                            requestForPlanWS(marriagePlan, contactName, emailId, contactNo);
                        } else {
                            PopUtils.alertDialog(HomeActivity.this, getString(R.string.pls_check_internet), null);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without the permission, a request is made, and
                        // onRequestPermissionsResult handles request code 1 by placing the same
                        // call once it is granted.
                        if (PopUtils.checkPermissionForCallPhone(HomeActivity.this)) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:+91 5550 100 100"));
                            // Starting ACTION_CALL without CALL_PHONE throws SecurityException, so
                            // the intent starts only after this explicit check passes.
                            if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.CALL_PHONE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                startActivity(callIntent);
                            }
                        } else {
                            PopUtils.requestPermissionForCallPhone(HomeActivity.this);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A mailto URI with ACTION_VIEW hands off to an email app, with the
                        // subject prefilled through EXTRA_SUBJECT.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:info@contact.example"));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Marriage Plan Interested In");
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Clears the selected state of all five image and text pairs. The drawer listener calls it so
     * that no section row looks active while a drawer page is shown.
     */
    public void AllPlansDeSelected() {
        mImgWeddingPlans.setSelected(false);
        mTxtWeddingPlans.setSelected(false);
        mImgCustomiseWeddingPlan.setSelected(false);
        mTxtCustomiseWeddingPlan.setSelected(false);
        mImgWeddingChecklist.setSelected(false);
        mTxtWeddingChecklist.setSelected(false);
        mImgRequestVendors.setSelected(false);
        mTxtRequestVendors.setSelected(false);
        mImgOurOffices.setSelected(false);
        mTxtOurOffices.setSelected(false);
    }

    /**
     * This helper and the four after it each select their own image and text pair and deselect the
     * other four. Whichever one runs last decides which single row looks highlighted.
     */
    public void weddingPlanSelected() {
        mImgWeddingPlans.setSelected(true);
        mTxtWeddingPlans.setSelected(true);
        mImgCustomiseWeddingPlan.setSelected(false);
        mTxtCustomiseWeddingPlan.setSelected(false);
        mImgWeddingChecklist.setSelected(false);
        mTxtWeddingChecklist.setSelected(false);
        mImgRequestVendors.setSelected(false);
        mTxtRequestVendors.setSelected(false);
        mImgOurOffices.setSelected(false);
        mTxtOurOffices.setSelected(false);
    }

    /**
     * Highlights only the customised plan row; called from its click before
     * CustomizedWeddingPlanFragment is shown.
     */
    public void customisedWeddingPlanSelected() {
        mImgWeddingPlans.setSelected(false);
        mTxtWeddingPlans.setSelected(false);
        mImgCustomiseWeddingPlan.setSelected(true);
        mTxtCustomiseWeddingPlan.setSelected(true);
        mImgWeddingChecklist.setSelected(false);
        mTxtWeddingChecklist.setSelected(false);
        mImgRequestVendors.setSelected(false);
        mTxtRequestVendors.setSelected(false);
        mImgOurOffices.setSelected(false);
        mTxtOurOffices.setSelected(false);
    }

    /**
     * Highlights only the checklist row, keeping the one-row-highlighted rule.
     */
    public void weddingChecklistSelected() {
        mImgWeddingPlans.setSelected(false);
        mTxtWeddingPlans.setSelected(false);
        mImgCustomiseWeddingPlan.setSelected(false);
        mTxtCustomiseWeddingPlan.setSelected(false);
        mImgWeddingChecklist.setSelected(true);
        mTxtWeddingChecklist.setSelected(true);
        mImgRequestVendors.setSelected(false);
        mTxtRequestVendors.setSelected(false);
        mImgOurOffices.setSelected(false);
        mTxtOurOffices.setSelected(false);
    }

    /**
     * Highlights only the request vendors row.
     */
    public void requestVendorsSelected() {
        mImgWeddingPlans.setSelected(false);
        mTxtWeddingPlans.setSelected(false);
        mImgCustomiseWeddingPlan.setSelected(false);
        mTxtCustomiseWeddingPlan.setSelected(false);
        mImgWeddingChecklist.setSelected(false);
        mTxtWeddingChecklist.setSelected(false);
        mImgRequestVendors.setSelected(true);
        mTxtRequestVendors.setSelected(true);
        mImgOurOffices.setSelected(false);
        mTxtOurOffices.setSelected(false);
    }

    /**
     * Highlights only the our offices row.
     */
    public void ourOfficesSelected() {
        mImgWeddingPlans.setSelected(false);
        mTxtWeddingPlans.setSelected(false);
        mImgCustomiseWeddingPlan.setSelected(false);
        mTxtCustomiseWeddingPlan.setSelected(false);
        mImgWeddingChecklist.setSelected(false);
        mTxtWeddingChecklist.setSelected(false);
        mImgRequestVendors.setSelected(false);
        mTxtRequestVendors.setSelected(false);
        mImgOurOffices.setSelected(true);
        mTxtOurOffices.setSelected(true);
    }

    public void requestForPlanWS(String marriagePlan, String contactName, String emailId, String contactNo) {
        // The loading dialog is shown before the call is sent. Both SuccessResponse and
        // ErrorResponse hide it, so each request has to end in one of those two callbacks.
        showLoadingDialog(getString(R.string.loading), false);
        // Form fields are sent under the keys plan, name, email and number, taken straight from
        // the contact dialog.
        HashMap<String, String> params = new HashMap<>();
        params.put("plan", marriagePlan);
        params.put("name", contactName);
        params.put("email", emailId);
        params.put("number", contactNo);

        ServerResponse serverResponse = new ServerResponse();
        // The request code routes the reply to responseForPlan in SuccessResponse.
        serverResponse.serviceRequest(this, WebServices.URL_PLAN, params, this, WsUtils.WS_CODE_PLAN);
    }

    @Override
    public void ErrorResponse(VolleyError error, int requestCode) {
        // Any failed request, whatever its code, hides the loader and shows the generic error. The
        // listener passed in does nothing when clicked.
        hideLoadingDialog();
        PopUtils.alertDialog(this, getString(R.string.something_wrong), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void SuccessResponse(String response, int requestCode) {
        hideLoadingDialog();
        // Only WS_CODE_PLAN has a handler. A reply with any other code just hides the loading
        // dialog.
        switch (requestCode) {
            case WsUtils.WS_CODE_PLAN:
                responseForPlan(response);
                break;
        }
    }

    private void responseForPlan(String response) {
        // A null body shows nothing, and the loading dialog is already hidden by then.
        if (response != null) {
            try {
                JSONObject mJsonObject = new JSONObject(response);
                // A missing "message" or "status" key throws JSONException. It is logged and
                // shown as something_wrong; the loading dialog is already gone.
                String message = mJsonObject.getString("message");

                // The status is compared as a string, ignoring case, against "200". Either way,
                // the server's message text is what the user sees.
                if (mJsonObject.getString("status").equalsIgnoreCase("200")) {
                    PopUtils.alertDialog(this, message, null);
                } else {
                    PopUtils.alertDialog(this, message, null);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                PopUtils.alertDialog(this, getString(R.string.something_wrong), null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The checks run in order. An open drawer is closed first; otherwise the name of the top
        // back stack entry decides. With an empty back stack nothing happens, since
        // super.onBackPressed is never called.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The top entry is at index count minus one. Its name is the tag that navigateFragment
            // passed to addToBackStack.
            FragmentManager.BackStackEntry backEntry = getSupportFragmentManager()
                    .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
            String backStackName = backEntry.getName();
            // Example: on the checklist screen, the top name is "HOMEFRAGMENT" and isHomeScreen is
            // false, so the plans screen is shown. On the plans screen, the flag is true, so the
            // exit prompt appears.
            if (backStackName.equals("HOMEFRAGMENT")) {
                if (isHomeScreen) {
                    PopUtils.twoButtonDialog(this, "Are you sure, you want to Exit?", "YES", "NO", yesClick, null);
                } else {
                    setHomeFragment();
                }
            } else {
                // Drawer pages such as "FAQFRAGMENT" always return to the plans screen. No entry
                // is popped, and setHomeFragment pushes a new one.
                setHomeFragment();
            }
        }
    }

    /**
     * The exit prompt's YES action. finishAffinity closes this activity and every activity below
     * it in the task that shares its affinity.
     */
    View.OnClickListener yesClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishAffinity();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Only request code 1 is handled here, the one the call button relies on.
        switch (requestCode) {
            case 1:
                // grantResults is empty when the permission request is cancelled, so the length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+91 5550 100 100"));
                    // Checked again before ACTION_CALL, the same guard used by the call button.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "Permission was denied. You can't access to call",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
