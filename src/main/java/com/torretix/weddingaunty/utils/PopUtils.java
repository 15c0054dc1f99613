/*
 * Static helpers that build and show custom dialogs, validate email text, check network state and
 * handle the CALL_PHONE permission. Every dialog method follows the same sequence: create a
 * styled, untitled Dialog, inflate its layout, wire the listeners, set the content view, make it
 * non-cancelable, size it to 90% of the screen width and show it. The two contact forms validate
 * their fields when Submit is tapped. Each failed check is reported through alertDialog, and the
 * OK button of that alert moves focus back to the field at fault. Only when every check passes is
 * the form dismissed and the ContactDetailsInterface callback invoked.
 */
package com.torretix.weddingaunty.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretix.weddingaunty.R;
import com.torretix.weddingaunty.interfaces.ContactDetailsInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PopUtils {

    /**
     * Shows a message with a single OK button. OK first dismisses the dialog and then runs okClick
     * if it is not null, so passing null simply closes it. The form dialogs below use this to
     * report validation errors.
     */
    public static void alertDialog(Context mContext, String message, View.OnClickListener okClick) {

        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogCustom);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null root drops the layout params of the layout's root element, so the
        // window size is set explicitly through setLayout further down.
        View v = inflater.inflate(R.layout.alert_dialog, null);
        TextView mTxtOk = v.findViewById(R.id.txtOk);
        TextView mTxtMessage = v.findViewById(R.id.txtMessage);

        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogCustom;
        // lp copies the current window attributes and then supplies the WRAP_CONTENT height passed
        // to setLayout below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mTxtMessage.setText(message);

        mTxtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed by the time okClick runs.
                dialog.dismiss();
                if (okClick != null) {
                    okClick.onClick(v);
                }
            }
        });

        dialog.setContentView(v);
        // With the dialog non-cancelable, the back key and taps outside do not close it, so OK is
        // the only way out.
        dialog.setCancelable(false);

        // The cast truncates the result: a 1080 px wide screen gives 972 px, and a 1081 px screen
        // gives 972.9, which becomes 972.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.90);

        // The width is 90% of the screen and the height wraps the content. The layout is applied
        // after setContentView and before show.
        dialog.getWindow().setLayout(width, lp.height);
        dialog.show();

    }

    /**
     * Two-button variant of alertDialog. The caller supplies both button labels, and each button
     * dismisses the dialog before running its own listener, if that listener is not null.
     */
    public static void twoButtonDialog(Context mContext, String message, String oneString, String twoString, View.OnClickListener oneClick, View.OnClickListener twoClick) {

        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.alert_twobutton_dialog, null);
        TextView mTxtOne = v.findViewById(R.id.txtYes);
        mTxtOne.setText(oneString);
        TextView mTxtTwo = v.findViewById(R.id.txtNo);
        mTxtTwo.setText(twoString);
        TextView mTxtMessage = v.findViewById(R.id.txtMessage);
        TextView txtTitle = v.findViewById(R.id.txtTitle);
        LinearLayout llOne = v.findViewById(R.id.llOne);
        LinearLayout llTwo = v.findViewById(R.id.llTwo);

        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogCustom;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mTxtMessage.setText(message);

        mTxtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (oneClick != null) {
                    oneClick.onClick(v);
                }
            }
        });

        mTxtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (twoClick != null) {
                    twoClick.onClick(v);
                }
            }
        });

        dialog.setContentView(v);
        dialog.setCancelable(false);

        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.90);

        dialog.getWindow().setLayout(width, lp.height);
        dialog.show();

    }

    /**
     * Contact form with four plan checkboxes, phone and email shortcuts, a close icon and a Submit
     * button. On a valid submit it reports the checked plan's label and the entered fields through
     * mContactInterface.
     */
    public static void alertContactDialog(final Context mContext, final ContactDetailsInterface mContactInterface, View.OnClickListener phoneCall, View.OnClickListener emailSend) {
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View v = inflater.inflate(R.layout.alert_contact_dialog, null);
        final CheckBox mCbQuick = v.findViewById(R.id.cbQuick);
        final CheckBox mCbMemorable = v.findViewById(R.id.cbMemorable);
        final CheckBox mCbOnce = v.findViewById(R.id.cbOnce);
        TextView mTxtSubmit = v.findViewById(R.id.txtSubmit);
        TextView mTxtPhone = v.findViewById(R.id.txtPhone);
        TextView mTxtEmail = v.findViewById(R.id.txtEmail);
        CheckBox mCbCustomized = v.findViewById(R.id.cbCustomized);
        final EditText mEdtContactName = v.findViewById(R.id.edtContactName);
        final EditText mEdtEmailId = v.findViewById(R.id.edtEmailId);
        final EditText mEdtContactNo = v.findViewById(R.id.edtContactNo);
        ImageView mImgClose = v.findViewById(R.id.imgClose);

        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogCustom;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        // TOP gravity anchors the window to the top edge of the screen rather than centring it.
        window.setGravity(Gravity.TOP);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The phone and email taps only forward to the caller's listeners and leave the form open.
        mTxtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneCall != null) {
                    phoneCall.onClick(v);
                }
            }
        });

        mTxtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailSend != null) {
                    emailSend.onClick(v);
                }
            }
        });

        // Checking any plan box clears the other three, so at most one plan is ever checked.
        // Unchecking a box clears nothing, so all four can end up unchecked, which Submit rejects.
        // Clearing a box fires its own listener with isChecked false, and that branch does
        // nothing, so no loop of updates occurs.
        mCbQuick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbMemorable.setChecked(false);
                    mCbOnce.setChecked(false);
                    mCbCustomized.setChecked(false);
                }
            }
        });

        mCbMemorable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbQuick.setChecked(false);
                    mCbOnce.setChecked(false);
                    mCbCustomized.setChecked(false);
                }
            }
        });

        mCbOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbQuick.setChecked(false);
                    mCbMemorable.setChecked(false);
                    mCbCustomized.setChecked(false);
                }
            }
        });

        mCbCustomized.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbQuick.setChecked(false);
                    mCbMemorable.setChecked(false);
                    mCbOnce.setChecked(false);
                }
            }
        });

        // Closing discards the form without calling mContactInterface.
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mTxtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: plan, name, empty email, email format, empty
                // number, number length. Only the first failure is reported, and the form stays
                // open so the user can correct it.
                if (!mCbQuick.isChecked() && !mCbMemorable.isChecked() && !mCbOnce.isChecked() && !mCbCustomized.isChecked()) {
                    PopUtils.alertDialog(mContext, "Please select any marriage plan.", null);
                } else if (mEdtContactName.getText().toString().trim().length() == 0) {
                    PopUtils.alertDialog(mContext, "Please enter contact name", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtContactName.requestFocus();
                        }
                    });
                } else if (mEdtEmailId.getText().toString().trim().length() == 0) {
                    PopUtils.alertDialog(mContext, "Please enter email address", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtEmailId.requestFocus();
                        }
                    });
                } else if (!emailValidator(mEdtEmailId.getText().toString().trim())) {
                    PopUtils.alertDialog(mContext, "Please enter valid email address", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtEmailId.requestFocus();
                        }
                    });
                } else if (mEdtContactNo.getText().toString().trim().length() == 0) {
                    PopUtils.alertDialog(mContext, "Please enter contact number", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtContactNo.requestFocus();
                        }
                    });
                } else if (mEdtContactNo.getText().toString().trim().length() < 10 || mEdtContactNo.getText().toString().trim().length() > 12) {
                    PopUtils.alertDialog(mContext, "Entered contact number should be minimum 10 numbers and maximum 12 numbers", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtContactNo.requestFocus();
                        }
                    });
                } else {
                    // On success the form closes first. If mContactInterface is null, it closes
                    // without reporting anything.
                    dialog.dismiss();
                    if (mContactInterface != null) {
                        // Exclusivity leaves exactly one box checked here, and its fixed label
                        // becomes planType. The name, email and number are passed as typed,
                        // without the trim used during validation.
                        if (mCbQuick.isChecked()) {
                            mContactInterface.contactInterface("Quick Marriage Plan", mEdtContactName.getText().toString(), mEdtEmailId.getText().toString(), mEdtContactNo.getText().toString());
                        } else if (mCbMemorable.isChecked()) {
                            mContactInterface.contactInterface("Memorable Marriage Plan", mEdtContactName.getText().toString(), mEdtEmailId.getText().toString(), mEdtContactNo.getText().toString());
                        } else if (mCbOnce.isChecked()) {
                            mContactInterface.contactInterface("Once in a Lifetime Marriage Plan", mEdtContactName.getText().toString(), mEdtEmailId.getText().toString(), mEdtContactNo.getText().toString());
                        } else if (mCbCustomized.isChecked()) {
                            mContactInterface.contactInterface("Customized Marriage Plan", mEdtContactName.getText().toString(), mEdtEmailId.getText().toString(), mEdtContactNo.getText().toString());
                        }
                    }
                }
            }
        });

        dialog.setContentView(v);
        dialog.setCancelable(false);

        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.90);

        dialog.getWindow().setLayout(width, lp.height);
        dialog.show();
    }

    /**
     * Same form as alertContactDialog but without plan checkboxes. The caller's marriagePlanType
     * is passed through unchanged with the entered fields.
     */
    public static void alertMarriagePlanDialog(final Context mContext, final String marriagePlanType, final ContactDetailsInterface mContactInterface) {
        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.alert_marriage_dialog, null);
        TextView mTxtSubmit = v.findViewById(R.id.txtSubmit);
        final EditText mEdtContactName = v.findViewById(R.id.edtContactName);
        final EditText mEdtEmailId = v.findViewById(R.id.edtEmailId);
        final EditText mEdtContactNo = v.findViewById(R.id.edtContactNo);
        ImageView mImgClose = v.findViewById(R.id.imgClose);

        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogCustom;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mTxtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The validation order and the 10-to-12 character rule on the trimmed number match
                // those of alertContactDialog.
                if (mEdtContactName.getText().toString().trim().length() == 0) {
                    PopUtils.alertDialog(mContext, "Please enter contact name", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtContactName.requestFocus();
                        }
                    });
                } else if (mEdtEmailId.getText().toString().trim().length() == 0) {
                    PopUtils.alertDialog(mContext, "Please enter email address", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtEmailId.requestFocus();
                        }
                    });
                } else if (!emailValidator(mEdtEmailId.getText().toString().trim())) {
                    PopUtils.alertDialog(mContext, "Please enter valid email address", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtEmailId.requestFocus();
                        }
                    });
                } else if (mEdtContactNo.getText().toString().trim().length() == 0) {
                    PopUtils.alertDialog(mContext, "Please enter contact number", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtContactNo.requestFocus();
                        }
                    });
                } else if (mEdtContactNo.getText().toString().trim().length() < 10 || mEdtContactNo.getText().toString().trim().length() > 12) {
                    PopUtils.alertDialog(mContext, "Entered contact number should be minimum 10 numbers and maximum 12 numbers", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEdtContactNo.requestFocus();
                        }
                    });
                } else {
                    // Unlike alertContactDialog, the name, email and number are trimmed before
                    // being handed to the callback.
                    dialog.dismiss();
                    if (mContactInterface != null) {
                        mContactInterface.contactInterface(marriagePlanType, mEdtContactName.getText().toString().trim(), mEdtEmailId.getText().toString().trim(), mEdtContactNo.getText().toString().trim());
                    }
                }
            }
        });

        dialog.setContentView(v);
        dialog.setCancelable(false);

        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.90);

        dialog.getWindow().setLayout(width, lp.height);
        dialog.show();
    }

    public static boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Returns false when there is no active network. Otherwise it returns true if that network is
     * connected or still connecting, so a link still being set up already counts as available.
     */
    public static boolean checkInternetConnection(Context mActivity) {
        ConnectivityManager connManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        boolean isConnected = false;
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnectedOrConnecting();
        }
        return isConnected;
    }

    /**
     * Returns true only when CALL_PHONE is currently granted to the app.
     */
    public static boolean checkPermissionForCallPhone(Context mActivity) {
        int result = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request is made only when shouldShowRequestPermissionRationale is false, which is the
     * case before the first request and after the user chose not to be asked again. When it is
     * true, the method returns without requesting or showing anything. Results arrive in the
     * activity's onRequestPermissionsResult with request code 1.
     */
    public static void requestPermissionForCallPhone(Activity mActivity) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

}
