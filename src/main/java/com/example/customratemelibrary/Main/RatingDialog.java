/*
 * Decides when to ask the user to rate the app, and shows a full-screen star rating dialog with
 * follow-up actions. Its state lives in the "erd_rating" SharedPreferences: a launch counter, the
 * time of the first counted launch, and flags for rated and never-remind. Callers are expected to
 * call onStart on every launch so the counter and date advance, then showIfNeeded, which checks
 * either a supplied ConditionTrigger or the built-in thresholds before building the dialog through
 * tryShow. Ratings of one or two lead to a feedback dialog that can open an email chooser, ratings
 * of three to five open the Play Store page and set the rated flag, and remind later restarts the
 * counter and date.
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

import java.util.Date;

/**
 * One instance is bound to one Context and its preferences file; dialog fields are filled each
 * time showAlertDialogMain runs and are replaced by the next call.
 */
public class RatingDialog {


    private static final String PREFS_NAME = "erd_rating";
    private static final String KEY_FIRST_HIT_DATE = "KEY_FIRST_HIT_DATE";
    private static final String KEY_LAUNCH_TIMES = "KEY_LAUNCH_TIMES";
    private static final String KEY_WAS_RATED = "KEY_WAS_RATED";
    private static final String KEY_NEVER_REMINDER = "KEY_NEVER_REMINDER";
    private AlertDialog.Builder alertDialog;
    private int resource;
    private Dialog dialog1, mDialog;
    private boolean mCancelable = true;
    private ImageView dialog_rating_icon;
    private static SharedPreferences sharedPrefs;
    private ConditionTrigger mCondition;
    private CustomNormalTextView txtAppDescripation;
    private CustomRegularTextView txtTitleName;
    private RatingBar dialog_rating_rating_bar;
    private Button btnProceed;
    private CustomNormalTextView txtRemind;
    private CustomBoldTextView txtApplicationName;
    private Dialog dialog;
    /**
     * Static and public, so every instance shares it; each showAlertDialogMain call overwrites it
     * with the package of the Context it was given.
     */
    public static String PACKAGE_NAME;
    private String appName;

    private final Context mContext;
    private final SharedPreferences mPreferences;

    public RatingDialog(Context context) {
        mContext = context;
        // Mode 0 is Context.MODE_PRIVATE, so the counters are visible only to this app.
        mPreferences = mContext.getSharedPreferences(PREFS_NAME, 0);
    }

    private long daysBetween(long firstHit, long lastHit) {
        // Integer division truncates to whole days, e.g. a gap of 36 hours (129,600,000 ms) over
        // 86,400,000 ms per day gives 1.
        return (lastHit - firstHit) / (1000 * 60 * 60 * 24);
    }

    private void registerDate() {
        Date today = new Date();
        // Stores the current time in epoch milliseconds and replaces any earlier date, which is
        // how remindMeLater restarts the day window.
        mPreferences.edit().putLong(KEY_FIRST_HIT_DATE, today.getTime()).apply();
    }

    private void registerHitCount(int count) {
        // apply writes asynchronously, so a read right after this sees the new value in memory
        // even before it reaches disk.
        mPreferences.edit().putInt(KEY_LAUNCH_TIMES, Math.min(count, Integer.MAX_VALUE)).apply();
    }

    private boolean shouldShow() {
        // Opting out or having rated ends all prompting, whatever the counts say.
        if (mPreferences.getBoolean(KEY_NEVER_REMINDER, false)) {
            return false;
        }

        if (mPreferences.getBoolean(KEY_WAS_RATED, false)) {
            return false;
        }

        int hits = mPreferences.getInt(KEY_LAUNCH_TIMES, 0);
        // With no stored date the start is 0, so the day gap is measured from the epoch and passes
        // any small limit.
        long firstHitTime = mPreferences.getLong(KEY_FIRST_HIT_DATE, 0);
        long currentTime = new Date().getTime();

        int limitHits = mContext.getResources().getInteger(R.integer.erd_launch_times);
        int limitDays = mContext.getResources().getInteger(R.integer.erd_max_days_after);

        // Either limit alone is enough, and both compare strictly, e.g. with erd_launch_times 7
        // the eighth counted launch (hits 8) shows the dialog.
        return daysBetween(firstHitTime, currentTime) > limitDays || hits > limitHits;
    }

    private void tryShow(Context context) {
        try {


            // Any exception thrown while building or showing the dialog is caught below, so a
            // failed prompt never reaches the caller.
            showAlertDialogMain(context);

        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", because Log.e cannot take
            // a null message.
            Log.e(RatingDialog.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
    }

    public boolean didNeverReminder() {
        return mPreferences.getBoolean(KEY_NEVER_REMINDER, false);
    }

    public boolean didRate() {
        return mPreferences.getBoolean(KEY_WAS_RATED, false);
    }

    public boolean isShowing() {
        // mDialog refers to the rating dialog built by showAlertDialogMain, once it has been built.
        return mDialog != null && mDialog.isShowing();
    }

    public void neverReminder() {
        mPreferences.edit().putBoolean(KEY_NEVER_REMINDER, true).apply();
    }

    /**
     * Counting stops once the user has rated or opted out, so those stored values stay as they
     * were.
     */
    public void onStart() {
        if (!didRate() && !didNeverReminder()) {
            int hits = mPreferences.getInt(KEY_LAUNCH_TIMES, 0);

            // The -1 default tells apart a missing date from any real timestamp, so the
            // first-launch date is written only once.
            long firstHit = mPreferences.getLong(KEY_FIRST_HIT_DATE, -1);

            if (firstHit == -1) {
                registerDate();
            }

            // The counter goes up by one per call, e.g. a stored 4 becomes 5.
            registerHitCount(++hits);
        }
    }

    public void rateNow() {
        String appPackageName = mContext.getPackageName();
        // Opens the Play Store web address for this package, which Android may pass to the store
        // app or to a browser.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        // NEW_TASK lets startActivity work when mContext is not an Activity, such as an
        // application Context.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(marketIntent);
        // The rated flag is written after startActivity, so if starting the store throws, the flag
        // stays unset.
        mPreferences.edit().putBoolean(KEY_WAS_RATED, true).apply();
    }

    public void remindMeLater() {
        // Resetting the count to 0 and the date to now restarts both thresholds, so the dialog
        // waits for the full launch and day limits again.
        registerHitCount(0);
        registerDate();
    }

    public void setCancelable(boolean value) {
        // The value is kept for dialogs built later and applied to the current one if it exists.
        mCancelable = value;
        if (mDialog != null) {
            mDialog.setCancelable(value);
        }
    }

    public void setConditionTrigger(ConditionTrigger trigger) {
        mCondition = trigger;
    }

    /**
     * Builds and shows a new main dialog on each call, even if one is already showing, and stores
     * it in mDialog so isShowing and setCancelable act on it.
     */
    public void showAlertDialogMain(final Context context) {

        PACKAGE_NAME = context.getPackageName();
        Log.d("ratelog", PACKAGE_NAME);
        final PackageManager pm = context.getPackageManager();
        try {
            // If the label lookup fails, appName keeps its earlier value, which is null on a first
            // call, and the title then reads "null".
            appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        dialog1 = new Dialog(context);
        mDialog = dialog1;
        dialog1.setCancelable(mCancelable);
        dialog1.setContentView(R.layout.dialog_rating);
        // The main dialog fills the whole window on a white background.
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));



        dialog_rating_icon = (ImageView) dialog1.findViewById(R.id.dialog_rating_icon);
        // The rating listener below restores this icon for any rating that is not a whole 1 to 5.
        dialog_rating_icon.setImageResource(resource);

        txtAppDescripation = (CustomNormalTextView) dialog1.findViewById(R.id.txtAppDescripation);

        txtTitleName = (CustomRegularTextView) dialog1.findViewById(R.id.txtTitleName);

        String des = "Do you enjoying " + appName + " ?";
        txtTitleName.setText(des);


        dialog_rating_rating_bar = (RatingBar) dialog1.findViewById(R.id.dialog_rating_rating_bar);

        btnProceed = (Button) dialog1.findViewById(R.id.btnProceed);

        txtRemind = (CustomNormalTextView) dialog1.findViewById(R.id.txtRemind);

        // Swaps the face image as the rating changes, so the picture tracks the stars before
        // Proceed is pressed.
        dialog_rating_rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // getRating returns a float, so each test matches whole star values only; 0 and
                // fractional ratings fall to the last branch.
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
                // Proceed branches on the rating: 1 or 2 opens the feedback dialog, 3 to 5 opens
                // the store, and 0 asks the user to pick a rating first.
                if (dialog_rating_rating_bar.getRating() == 1 || dialog_rating_rating_bar.getRating() == 2) {
                    // The main dialog closes first, so the feedback dialog opens on its own.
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
                    // Uses the app label fetched just above in the message.
                    String des = "Sorry to hear you didn’t like  " + appName + ".Tell us about your experience or suggest how we can make it even better.";
                    txtAlertDescripation.setText(des);
                    txtNoThanks.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining feedback does not set any flag, only restarts the launch
                            // and day windows, so the user can be asked again later.
                            remindMeLater();
                            dialog.dismiss();
                            dialog1.dismiss();
                        }
                    });
                    txtGiveFeedback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Shows the main dialog again behind the email chooser, while only the
                            // feedback dialog is dismissed.
                            dialog1.show();

                            String devicedetail = Build.MODEL;
                            String versionCode = Build.VERSION.RELEASE;
                            String currentVersionOfApp = "1";

                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            // A mailto URI with ACTION_SENDTO limits the chooser to apps that
                            // handle email.
                            intent.setData(Uri.fromParts("mailto", "feedback@appfeedback.example", null));
                            intent.putExtra(Intent.EXTRA_SUBJECT, appName + "  Feedback");
                            intent.putExtra(Intent.EXTRA_TEXT, "\n\n\nDevice:" + devicedetail + "\n" + "Android Version:" + versionCode + "\nApp Version:" + currentVersionOfApp);
                            // Starts from the clicked view's Context, which belongs to the dialog,
                            // not mContext.
                            view.getContext().startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                            dialog.dismiss();

                        }
                    });
                    dialog.show();


                } else if (dialog_rating_rating_bar.getRating() == 3 || dialog_rating_rating_bar.getRating() == 4 || dialog_rating_rating_bar.getRating() == 5) {

                    PACKAGE_NAME = context.getPackageName();

                    // This path sets the rated flag after opening the store, like rateNow.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME));

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(intent);
                    // As in rateNow, the rated flag is saved only after startActivity returns
                    // without throwing.
                    mPreferences.edit().putBoolean(KEY_WAS_RATED, true).apply();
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

        // Remind later restarts the thresholds and closes the dialog without setting any flag.
        txtRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindMeLater();
                dialog1.dismiss();
            }
        });

        dialog1.show();

    }

    public void showAnyway() {
        tryShow(mContext);
    }

    public void showIfNeeded() {
        boolean conditionMatch;

        // A supplied trigger replaces the built-in check completely, including the rated and
        // never-remind flags.
        if (mCondition != null) {
            conditionMatch = mCondition.shouldShow();
        } else {
            conditionMatch = shouldShow();
        }

        if (conditionMatch) {
            tryShow(mContext);
        }
    }

    /**
     * Used to decide whether the Rating Dialog should be shown. If not set, the launch count and the days since
     * the first launch are checked against R.integer.erd_launch_times and R.integer.erd_max_days_after.
     */
    public interface ConditionTrigger {
        /**
         * Return true to let showIfNeeded display the dialog.
         */
        boolean shouldShow();
    }
}
