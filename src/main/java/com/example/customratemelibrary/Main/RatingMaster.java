/*
 * Counts app launches in the "apprater" SharedPreferences and, once both the configured launch
 * count and the number of days since the first recorded launch are reached, shows a full-screen
 * star rating dialog. Callers set the thresholds and the fallback icon through chained setters,
 * then call app_launched on each launch. A "dontshowagain" flag stops all further counting and
 * prompting. Remind later only closes the dialog, and since the count only grows and the
 * first-launch date stays fixed, the next launch that meets the thresholds shows it again.
 */
package com.example.customratemelibrary.Main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.customratemelibrary.Custom.CustomBoldTextView;
import com.example.customratemelibrary.Custom.CustomNormalTextView;
import com.example.customratemelibrary.Custom.CustomRegularTextView;
import com.example.customratemelibrary.R;

public class RatingMaster implements View.OnClickListener {
    private static final String APP_PNAME = "com.example.name";
    public static String PACKAGE_NAME;
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String APP_TITLE = "App Name";
    private static SharedPreferences sharedPrefs;
    /**
     * launchTimes and dayUtill stay 0 unless their setters are called, and with both at 0 the
     * dialog opens on the very first launch.
     */
    private int launchTimes, dayUtill, resource;
    private AlertDialog.Builder alertDialog;
    private boolean TAG = false;
    private Dialog dialog1;
    private ImageView dialog_rating_icon;
    private CustomNormalTextView txtAppDescripation;
    private CustomRegularTextView txtTitleName;
    private RatingBar dialog_rating_rating_bar;
    private Button btnProceed;
    private CustomNormalTextView txtRemind;
    private CustomBoldTextView txtApplicationName;
    private Dialog dialog;
    private String appName;

    /**
     * Reads, updates and saves the launch count and first-launch date, and shows the dialog when
     * both thresholds are met.
     */
    public void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater",
                Context.MODE_PRIVATE);

        // "dontshowagain" is written by the dialog once the user rates, sends feedback or
        // declines.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch date has been stored yet, so this launch becomes the start of
        // the day window.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Show once enough launches and days have passed
        if (launch_count >= launchTimes) {
            // The 24L makes the product a long, so a large day count cannot overflow int
            // arithmetic.
            if (System.currentTimeMillis() >= date_firstLaunch + (dayUtill * 24L
                    * 60 * 60 * 1000)) {
                // The dialog opens before commit. The launch count is still saved afterward, and
                // the dialog's buttons record the opt-out.
                showAlertDialogMain(mContext);
            }
        }

        // commit writes to disk synchronously, keeping the counter and date before this method
        // returns.
        editor.commit();
    }



    @Override
    public void onClick(View view) {

    }

    /**
     * Each setter returns this so configuration can be chained before app_launched.
     */
    public RatingMaster setDayUtillPromt(int dayUtill) {
        this.dayUtill = dayUtill;
        return this;
    }

    public RatingMaster setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }


    public RatingMaster setapplicationIcon(int resource) {
        this.resource = resource;
        return this;
    }

    /**
     * Uses commit, so the flag is on disk before the store, email chooser or dismissal that
     * follows it.
     */
    private void setDontShowAgain(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("apprater",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("dontshowagain", true);
        editor.commit();
    }



    /**
     * Builds and shows the full-screen rating dialog. Rating, feedback and declining write the
     * "dontshowagain" preference; remind later does not.
     */
    public void showAlertDialogMain(final Context context) {
        // Overwrites the shared static PACKAGE_NAME and reads the app label used in the dialog
        // texts.
        PACKAGE_NAME = context.getPackageName();
        Log.d("ratelog", PACKAGE_NAME);
        final PackageManager pm = context.getPackageManager();
        try {
            // If the lookup fails, appName keeps its earlier value, which is null on a first call,
            // and the texts then show "null".
            appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        dialog1 = new Dialog(context);
        dialog1.setContentView(R.layout.dialog_rating);
        // The main dialog fills the whole window on a white background.
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));


        dialog_rating_icon = (ImageView) dialog1.findViewById(R.id.dialog_rating_icon);
        // Shown until a whole-star rating is picked, and restored by the listener below for a
        // rating of 0 or a fractional value.
        dialog_rating_icon.setImageResource(resource);


        txtAppDescripation = (CustomNormalTextView) dialog1.findViewById(R.id.txtAppDescripation);



        txtTitleName = (CustomRegularTextView) dialog1.findViewById(R.id.txtTitleName);

        String des = "Do you enjoying " + appName + " ?";
        txtTitleName.setText(des);


        dialog_rating_rating_bar = (RatingBar) dialog1.findViewById(R.id.dialog_rating_rating_bar);

        btnProceed = (Button) dialog1.findViewById(R.id.btnProceed);

        txtRemind = (CustomNormalTextView) dialog1.findViewById(R.id.txtRemind);

        // Swaps the face image for each whole rating from 1 to 5; getRating is a float, so only
        // exact values match.
        dialog_rating_rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (ratingBar.getRating() == 1) {
                    dialog_rating_icon.setImageResource(R.drawable.verry_sad_star);
                } else if (ratingBar.getRating() == 2) {
                    dialog_rating_icon.setImageResource(R.drawable.sad_star);
                } else if (ratingBar.getRating() == 3) {
                    dialog_rating_icon.setImageResource(R.drawable.normal_star);
                } else if (ratingBar.getRating() == 4) {
                    dialog_rating_icon.setImageResource(R.drawable.happy_star);
                } else if (ratingBar.getRating() == 5) {
                    dialog_rating_icon.setImageResource(R.drawable.verry_happy);
                } else {
                    dialog_rating_icon.setImageResource(resource);
                }

            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceed branches on the rating: 1 or 2 asks for feedback, 3 to 5 opens the
                // store, 0 asks the user to pick stars.
                if (dialog_rating_rating_bar.getRating() == 1 || dialog_rating_rating_bar.getRating() == 2) {
                    // The main dialog is closed so the feedback dialog opens alone.
                    dialog1.dismiss();

                    PACKAGE_NAME = context.getPackageName();
                    Log.d("ratelog", PACKAGE_NAME);
                    try {
                        appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // create a Dialog component
                    dialog = new Dialog(context);

                    // tell the Dialog to use custom_dialog_rating.xml as its layout description
                    dialog.setContentView(R.layout.custom_dialog_rating);
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                    CustomRegularTextView txtAlertHeader = (CustomRegularTextView) dialog.findViewById(R.id.txtAlertHeader);
                    ImageView imgAvtar = (ImageView) dialog.findViewById(R.id.imgAvtar);
                    TextView txtNoThanks = (CustomRegularTextView) dialog.findViewById(R.id.txtNoThanks);
                    TextView txtGiveFeedback = (CustomRegularTextView) dialog.findViewById(R.id.txtGiveFeedback);


                    CustomNormalTextView txtAlertDescripation = (CustomNormalTextView) dialog.findViewById(R.id.txtAlertDescripation);
                    String des = "Sorry to hear you didn’t like  " + appName + ".Tell us about your experience or suggest how we can make it even better.";
                    txtAlertDescripation.setText(des);
                    txtNoThanks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining feedback opts out for good and closes both dialogs.
                            setDontShowAgain(context);
                            dialog.dismiss();
                            dialog1.dismiss();
                        }
                    });
                    txtGiveFeedback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Shows the main dialog again behind the email chooser; only the
                            // feedback dialog is dismissed.
                            dialog1.show();

                            String devicedetail = Build.MODEL;
                            String versionCode = Build.VERSION.RELEASE;
                            String currentVersionOfApp = "1";

                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.fromParts("mailto", "feedback@appfeedback.example", null));
                            intent.putExtra(Intent.EXTRA_SUBJECT, appName + "  Feedback");
                            intent.putExtra(Intent.EXTRA_TEXT, "\n\n\nDevice:" + devicedetail + "\n" + "Android Version:" + versionCode + "\nApp Version:" + currentVersionOfApp);
                            // The flag is saved before the chooser starts, so it holds even if
                            // starting the chooser fails.
                            setDontShowAgain(context);
                            view.getContext().startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                            dialog.dismiss();

                        }
                    });
                    dialog.show();


                } else if (dialog_rating_rating_bar.getRating() == 3 || dialog_rating_rating_bar.getRating() == 4 || dialog_rating_rating_bar.getRating() == 5) {

                    PACKAGE_NAME = context.getPackageName();
                    //try to open Google play app

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME));

                    // NEW_TASK lets this start from a Context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Saving the flag before startActivity means the user is not prompted again
                    // even if opening the store throws.
                    setDontShowAgain(context);
                    context.startActivity(intent);
                    dialog1.dismiss();

                } else if (dialog_rating_rating_bar.getRating() == 0) {
                    // A zero rating keeps the main dialog open and shows a small dialog whose
                    // button only closes itself.
                    final Dialog dialog12 = new Dialog(context);

                    // tell the Dialog to use custom_verification_dialog.xml as its layout description
                    dialog12.setContentView(R.layout.custom_verification_dialog);

                    CustomRegularTextView txtVerificationDone =
                            (CustomRegularTextView) dialog12.findViewById(R.id.txtVerificationDone);
                    txtVerificationDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog12.dismiss();
                        }
                    });

                    dialog12.show();
                }

            }
        });

        txtRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; the launch count and first-launch date are left as they
                // are.
                dialog1.dismiss();
            }
        });

        dialog1.show();

    }


}
