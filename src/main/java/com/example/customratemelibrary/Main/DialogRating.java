/*
 * Decides when to prompt for an app rating and acts on the chosen star count. onStart counts
 * launches in preferences. showIfNeeded compares that count with launchTimes and, unless the app
 * was already rated, posts a runnable that fires 10 seconds later and either builds the
 * full-screen dialog or goes through remindMeLater's day check. In the dialog, one or two stars
 * lead to a feedback dialog with an email option, three to five open the store page and mark the
 * app rated, and the remind link stores a flag that sends later attempts through remindMeLater.
 * Call setLaunchTimes before showIfNeeded, because shouldShow reads launchTimes at once.
 */
package com.example.customratemelibrary.Main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.example.customratemelibrary.Custom.CustomBoldTextView;
import com.example.customratemelibrary.Custom.CustomNormalTextView;
import com.example.customratemelibrary.Custom.CustomRegularTextView;
import com.example.customratemelibrary.R;

import java.util.Date;

public class DialogRating implements View.OnClickListener {

    /**
     * Preference file that holds the launch count, the first launch time and the rated flag.
     */
    private static final String PREFS_NAME = "erd_rating";
    private static final String KEY_LAUNCH_TIMES = "KEY_LAUNCH_TIMES";
    private static final String KEY_FIRST_HIT_DATE = "KEY_FIRST_HIT_DATE";
    private static final String KEY_WAS_RATED = "KEY_WAS_RATED";
    private static final String KEY_NEVER_REMINDER = "KEY_NEVER_REMINDER";
    private static final String SP_NUM_OF_ACCESS = "numOfAccess";
    /**
     * Static, so all instances share it and each constructor reassigns it; it is the package-named
     * preference file that holds the "Tag" remind flag.
     */
    private static SharedPreferences sharedPrefs;
    SharedPreferences ratingPrefs, dialogPrefs;
    Dialog ratingDialog, feedbackDialog;
    /**
     * Drawable resource for the dialog icon, also restored when the rating is not a whole star
     * from 1 to 5; static, so it is shared by all instances and stays 0 until setapplicationIcon
     * is called.
     */
    private static int resource;
    /**
     * Launch threshold: shouldShow needs the stored count to be strictly greater than this, while
     * remindMeLater needs greater than or equal to it.
     */
    private int launchTimes;
    private Button btnProceed;
    /**
     * Day count that remindMeLater waits, measured from the first time remindMeLater ran, not from
     * the launch date that onStart records.
     */
    private int dayUtill;
    private AlertDialog.Builder alertDialog;
    private CustomNormalTextView txtAppDescripation, txtRemind;
    public static String PACKAGE_NAME;
    private CustomBoldTextView txtApplicationName;
    private CustomRegularTextView txtTitleName;
    AlertDialog ratingAlert;
    private boolean cancelable = true;
    private ImageView dialog_rating_icon;
    String appName;
    RatingBar dialog_rating_rating_bar;
    Handler delayHandler;
    Runnable showRunnable;
    /**
     * Null until the remind link is tapped in this instance; tryShow also checks the stored "Tag"
     * key, so the choice holds on later launches with new instances.
     */
    Boolean remindChoice;
    private int remindInterval;
    private boolean TAG = false;
    private static int launchTime;

    public DialogRating(Context context) {
        ratingPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        dialogPrefs = context.getSharedPreferences("Dialog", Context.MODE_PRIVATE);
        dialogPrefs.edit();
    }


    /**
     * Integer division truncates partial days; for example 129,600,000 ms (36 hours) gives 1.
     */
    private long daysBetween(final long from, final long to) {
        return (to - from) / DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * To call on Start of your Application
     *
     * @param mContext context as parameter
     */
    public void onStart(Context mContext) {

        // A missing count reads as 0, so the first launch stores 1. The first launch time is
        // written only while the key is absent, which the -1 default marks.
        int launch_count = ratingPrefs.getInt(KEY_LAUNCH_TIMES, 0);
        long date_firstLaunch = ratingPrefs.getLong(KEY_FIRST_HIT_DATE, -1);
        if (date_firstLaunch == -1) {
            registerDate();
        }
        launch_count++;
        registerHitCount(launch_count);
    }

    // Store the date of the first launch
    private void registerDate() {
        Date date = new Date();
        // commit writes synchronously, so the value is stored before onStart goes on.
        ratingPrefs.edit().putLong(KEY_FIRST_HIT_DATE, date.getTime()).commit();
    }

    // Store the launch count
    private void registerHitCount(int count) {
        count = Math.min(count, Integer.MAX_VALUE);
        ratingPrefs.edit().putInt(KEY_LAUNCH_TIMES, count).commit();
    }

    private boolean shouldShow() {


        // Once a three-to-five-star rating has been sent to the store, this returns false on every
        // later call.
        if (ratingPrefs.getBoolean(KEY_WAS_RATED, false)) {
            return false;
        }

        int hitCount = ratingPrefs.getInt(KEY_LAUNCH_TIMES, 0);
        // With setLaunchTimes(3), the stored counts 1 to 3 fail and the fourth launch (4 > 3)
        // passes; with the default 0, the first launch already passes.
        if (hitCount > launchTimes) {
            return true;
        }


        return false;
    }

    /**
     * Checks the conditions and shows the rating dialog if they are met.
     *
     * @param context context as parameter.
     */
    public void showIfNeeded(Context context) {
        if (shouldShow()) {
            tryShow(context);
        }
    }

    /**
     * A null remindChoice with no stored choice means the user has not picked remind later, so the
     * full dialog is shown; otherwise the day and launch checks apply first.
     */
    private void tryShow(final Context context) {


        // The no-argument Handler binds to the calling thread's Looper, so showIfNeeded must be
        // called on a thread that has one, such as the main thread.
        delayHandler = new Handler();

        showRunnable = new Runnable() {
            @Override
            public void run() {
                // Avoids stacking a second rating dialog when one is already on screen as the
                // delay ends.
                if (isShowing()) return;
                try {
                    if (remindChoice == null && !sharedPrefs.contains("Tag"))
                        showAlertDialogMain(context);
                    else
                        remindMeLater(context);
                } catch (Exception ex) {
                    // Any exception while building or showing is logged and dropped; getClass()
                    // here names the anonymous Runnable.
                    Log.e(getClass().getSimpleName(), String.valueOf(ex.getMessage()));
                }
            }
        };
        // The dialog (or the remind-later check) runs 10 seconds later.
        delayHandler.postDelayed(showRunnable, 10000); // delay
    }

    public boolean isShowing() {
        // False before the rating dialog was built.
        return ratingDialog != null && ratingDialog.isShowing();
    }

    /**
     * User for after mark user as Remind Me later YES
     *
     * @param context context as parameter.
     */
    public void remindMeLater(Context context) {
        // Uses its own "apprater" file, so the first call here records now as the start of the day
        // wait.
        SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
        SharedPreferences.Editor editor = prefs.edit();
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        int launch_count = ratingPrefs.getInt(KEY_LAUNCH_TIMES, 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
            editor.commit();
        }
        // Reached from tryShow only after shouldShow saw the count above launchTimes, so this
        // check passes on that path; it matters when the no-thanks action calls this.
        if (launch_count >= launchTimes) {
            // 24L makes the product long, so large day counts don't overflow int: dayUtill 30
            // gives 2,592,000,000 ms, above Integer.MAX_VALUE. With dayUtill 0 the dialog shows at
            // once.
            if (System.currentTimeMillis() >= date_firstLaunch + (dayUtill * 24L * 60 * 60 * 1000)) {
                showAlertDialogMain(context);
            }
        }

    }

    /**
     * User to set the icon of your Application
     *
     * @param applicationIcon1 pass the Resource Integer
     */
    public DialogRating setapplicationIcon(int applicationIcon1) {
        // Returns this, like setDayUtillPromt and setLaunchTimes, so the setters can be chained.
        resource = applicationIcon1;
        return this;
    }

    /**
     * User to set the number of days until the prompt
     *
     * @param applicationConditionDay number of days
     */
    public DialogRating setDayUtillPromt(int applicationConditionDay) {
        dayUtill = applicationConditionDay;
        return this;
    }

    /**
     * User to set the Launch time for your Dialog
     *
     * @param applicationLaunchTime pass integer value to set
     */
    public DialogRating setLaunchTimes(int applicationLaunchTime) {
        launchTimes = applicationLaunchTime;
        return this;
    }

    /**
     * User to set the Dialog is Cancelable or Not
     *
     * @param val pass a Boolean value
     */
    public void setCanceable(boolean val) {
        // The value is kept for the rating dialog built later and applied to the current one if it
        // exists.
        cancelable = val;
        if (ratingDialog != null) {
            ratingDialog.setCancelable(val);
        }
    }


    /**
     * Builds a new Dialog on each call and replaces the ratingDialog field, so isShowing and the
     * listeners below refer to the newest one.
     */
    public void showAlertDialogMain(Context context) {
        /***RatingDialog*/
        PACKAGE_NAME = context.getPackageName();
        Log.d("RateDialog", PACKAGE_NAME);
        final PackageManager pm = context.getPackageManager();
        try {
            // On failure the stack trace is printed and appName keeps its previous value.
            ApplicationInfo ai = pm.getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);
            appName = (String) pm.getApplicationLabel(ai);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ratingDialog = new Dialog(context);
        ratingDialog.setCancelable(cancelable);
        ratingDialog.setContentView(R.layout.dialog_rating);
        // The window fills the screen and gets a plain white background.
        ratingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        //Bind views
        dialog_rating_icon = (ImageView) ratingDialog.findViewById(R.id.dialog_rating_icon);
        dialog_rating_icon.setImageResource(resource);
        txtAppDescripation = ratingDialog.findViewById(R.id.txtAppDescripation);

        txtTitleName = ratingDialog.findViewById(R.id.txtTitleName);
        txtTitleName.setText("Do you enjoying " + appName + " ?");

        dialog_rating_rating_bar = (RatingBar) ratingDialog.findViewById(R.id.dialog_rating_rating_bar);
        btnProceed = (Button) ratingDialog.findViewById(R.id.btnProceed);
        txtRemind = (CustomNormalTextView) ratingDialog.findViewById(R.id.txtRemind);
        // Only exact ratings 1 to 5 pick a face drawable; any other value, such as 0 after
        // clearing, restores the configured icon.
        dialog_rating_rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                if (ratingBar.getRating() == 1.0f) {
                    dialog_rating_icon.setImageResource(R.drawable.verry_sad_star);
                } else if (ratingBar.getRating() == 2.0f) {
                    dialog_rating_icon.setImageResource(R.drawable.sad_star);
                } else if (ratingBar.getRating() == 3.0f) {
                    dialog_rating_icon.setImageResource(R.drawable.normal_star);
                } else if (ratingBar.getRating() == 4.0f) {
                    dialog_rating_icon.setImageResource(R.drawable.happy_star);
                } else if (ratingBar.getRating() == 5.0f) {
                    dialog_rating_icon.setImageResource(R.drawable.verry_happy);
                } else {
                    dialog_rating_icon.setImageResource(resource);
                }
            }
        });


        btnProceed.setOnClickListener(new View.OnClickListener() {
            Dialog verificationDialog;

            @Override
            public void onClick(View v) {

                // With no stars chosen, a separate dialog is shown whose done text only closes it;
                // the rating dialog stays open and nothing is stored.
                if (dialog_rating_rating_bar.getRating() == 0) {
                    verificationDialog = new Dialog(context);
                    verificationDialog.setContentView(R.layout.custom_verification_dialog);
                    verificationDialog.show();
                    CustomRegularTextView txtVerificationDone = (CustomRegularTextView) verificationDialog.findViewById(R.id.txtVerificationDone);
                    txtVerificationDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verificationDialog.dismiss();
                        }
                    });

                } else if (dialog_rating_rating_bar.getRating() == 1f || dialog_rating_rating_bar.getRating() == 2f) {
                    //Disable Rating Dialog
                    ratingDialog.dismiss();
                    // The app name is looked up again, so the feedback text has it even when this
                    // dialog comes from a new flow.
                    final PackageManager pm = context.getPackageManager();
                    PACKAGE_NAME = context.getPackageName();
                    Log.d("RateDialog", PACKAGE_NAME);

                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);
                        appName = (String) pm.getApplicationLabel(ai);
                    } catch (final PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    feedbackDialog = new Dialog(context);
                    feedbackDialog.setContentView(R.layout.custom_dialog_rating);

                    // Dims the content behind the feedback dialog.
                    feedbackDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                    CustomRegularTextView txtAlertHeader = (CustomRegularTextView) feedbackDialog.findViewById(R.id.txtAlertHeader);
                    ImageView imgAvtar = (ImageView) feedbackDialog.findViewById(R.id.imgAvtar);
                    CustomRegularTextView txtNoThanks = (CustomRegularTextView) feedbackDialog.findViewById(R.id.txtNoThanks);
                    CustomRegularTextView txtGiveFeedback = (CustomRegularTextView) feedbackDialog.findViewById(R.id.txtGiveFeedback);
                    CustomNormalTextView txtAlertDescripation = (CustomNormalTextView) feedbackDialog.findViewById(R.id.txtAlertDescripation);
                    txtAlertDescripation.setText("Sorry to hear you didn\u2019t like  " + appName + ".Tell us about your experience or suggest how we can make it even better.");

                    txtNoThanks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs the day and launch check from remindMeLater before both dialogs
                            // are dismissed; the rated flag is not set, so shouldShow can pass
                            // again later.
                            remindMeLater(context);
                            feedbackDialog.dismiss();
                            ratingDialog.dismiss();
                        }
                    });

                    txtGiveFeedback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Give feedback dialog OnClick Event
                            ratingDialog.show();

                            String deviceName = Build.MODEL;
                            String osVersion = Build.VERSION.RELEASE;
                            // The app version in the email body is the fixed text "1", not read
                            // from the package.
                            String versionCode = "1";
                            //sending email
                            Intent intt = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@studio.example", null));
                            intt.putExtra(Intent.EXTRA_SUBJECT, appName + "  Feedback");
                            intt.putExtra(Intent.EXTRA_TEXT, "\n\n\n" + "Device:" + deviceName + "\nAndroid Version:" + osVersion + "\nApp Version:" + versionCode);
                            v.getContext().startActivity(Intent.createChooser(intt, "Choose an Email client :"));
                            feedbackDialog.dismiss();

                        }
                    });

                    feedbackDialog.show();

                } else if (dialog_rating_rating_bar.getRating() == 3 || dialog_rating_rating_bar.getRating() == 4 || dialog_rating_rating_bar.getRating() == 5f) {
                    PACKAGE_NAME = context.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?" + "id=" + PACKAGE_NAME));
                    // FLAG_ACTIVITY_NEW_TASK lets the store page start even when the context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ratingDialog.dismiss();
                    // Setting this flag makes shouldShow return false from now on, so the prompt
                    // never returns.
                    ratingPrefs.edit().putBoolean(KEY_WAS_RATED, true).commit();
                }
            }
        });

        txtRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored in preferences; tryShow reads it to choose remindMeLater over the full
                // dialog, also on later launches.
                sharedPrefs.edit().putBoolean("Tag", true).commit();
                // This always reads true, since the key was just written.
                remindChoice = sharedPrefs.getBoolean("Tag", true);
                ratingDialog.dismiss();
            }
        });


        /***Final RatingDialog Show*/
        ratingDialog.show();

    }

    public void setConditionTrigger(final ConditionTrigger conditionTrigger) {

    }

    /***Interface for showing Condition Dialog*/

    public interface ConditionTrigger {
        boolean shouldShow();
    }
}
