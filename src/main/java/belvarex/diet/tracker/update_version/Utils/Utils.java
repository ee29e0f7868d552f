/*
 * Gathers the diet tracker's static helpers around one private preferences file, ProTracker. Typed
 * getters read profile and settings keys with fixed defaults, and BMR writes the calorie, BMR and
 * water targets that fat, carb and protien later parse. The point methods turn the stored age,
 * gender, height in metres, weight in kilograms, goal, nursing mode and program into daily or
 * weekly allowances, while calcPlusPoints, calcSmartPoints and clacClassic score single foods from
 * nutrient strings. The rating flow shares state through static fields: DialougeYeah can open
 * DialougeRateIt, whose submit stores the stars in finalRate before AdviceUs or GoogleRate runs,
 * and GoogleRate leads to showCongrats. Profile values must be saved before the allowance methods
 * run, since several of them parse stored strings that default to empty.
 */
package belvarex.diet.tracker.update_version.Utils;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_latest;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.dashboard.Firstview;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;

public class Utils {


    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    /**
     * Each call to check_zero_point_food replaces these lists with views over its three
     * string-array resources, so they hold only the arrays loaded by the latest call.
     */
    private static List<String> zero_food_list = new ArrayList<>();
    private static List<String> zero_food_list_s = new ArrayList<>();
    private static List<String> zero_food_list_ss = new ArrayList<>();
    /**
     * Shared between the rating dialogs and their click listeners. It is set from the caller's
     * value when a dialog opens, reset to 1 on submit, and then saved under the RAte key.
     */
    static int rateValue;
    /**
     * Preference wrapper that is created again each time TempDialog's CHANGE PROGRAM handler runs.
     */
    private static CustomSharedPreference Pref;
    /**
     * Holds the last value read from a show-once flag, either RaterTrack or RaterTrack1, depending
     * on which dialog method read it.
     */
    static boolean raterTracked;
    /**
     * Star count from the latest rating submit. GoogleRate puts it into its message, so it must be
     * set before that popup is built.
     */
    private static float finalRate;
    private static Context context;

    /**
     * Height is taken in metres and turned into centimetres, and Weight is in kilograms. The
     * gender argument picks the formula, but the nursing extra uses the stored gender. For
     * example, a male of 70 kg, 1.75 m and age 30 gives 962.5 + 875 - 202.8 + 66 = 1700.7, so BMR
     * is stored as 1701. A sedentary level gives 2040.84, and a Lose Weight goal takes this to
     * 1540.84, stored as 1541.
     */
    public static void BMR(Double Height, float Weight, int age, String gender, String activity_string, Context context) {
        int BmR;
        float cal = 0.0f, CAL = 0.0f, bmr = 0.0f;
        int calroii = 0, calorii_fat;
        // The editor comes straight from the context, not from sharedPreferences_editer, so no
        // database sync runs from this method.
        SharedPreferences.Editor sharedPreferences_editer = context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit();
        double cm = Height * 100d;
        // Any gender other than the exact strings Male and Female leaves bmr at 0. In that case
        // every derived value comes only from the goal and nursing adjustments.
        if (gender.equals("Male")) {
            bmr = (float) ((float) ((float) ((13.75) * Weight) + ((5) * cm)) - (6.76 * age) + 66);
        } else if (gender.equals("Female")) {
            bmr = (float) ((float) ((float) ((9.56) * Weight) + ((1.85) * cm)) - (4.68 * age) + 655);
        }
        BmR = (int) Math.ceil((double) bmr);
        // The multiplier is chosen by exact string match, including the spelling Sendentary. An
        // unknown level leaves cal at 0.
        if (activity_string.equals("Sendentary")) {
            cal = (float) ((1.2) * bmr);
        } else if (activity_string.equals("Lightly Active")) {
            cal = (float) ((1.375) * bmr);

        } else if (activity_string.equals("Moderately Active")) {
            cal = (float) ((1.55) * bmr);
        } else if (activity_string.equals("Very Active")) {
            cal = (float) ((1.725) * bmr);
        } else if (activity_string.equals("Extremely Active")) {
            cal = (float) ((1.9) * bmr);
        }

        // The 500 is subtracted after the activity multiplier, so it applies to the full daily
        // total.
        if (Utils.goal(context).equals("Lose Weight")) {
            calroii = 500;
            cal = cal - calroii;
        }
        // The nursing extra is +500 for exclusive and +250 for supplemental. It is checked against
        // the stored gender, which should match the gender argument for a consistent result.
        if (Utils.gender(context).equals("Female")) {

            if (Utils.nursing_mode(context).equals("Exclusively Nursing")) {
                cal = cal + 500;
            } else if (Utils.nursing_mode(context).equals("Supplemental Nursing")) {
                cal = cal + 250;
            }
        }
        CAL = cal;
        calorii_fat = (int) Math.ceil((double) CAL);
        // Water need is weight divided by 30, saved as the float's text; 70 kg gives 2.3333333.
        sharedPreferences_editer.putString("water_needed", String.valueOf(Weight / 30)).apply();
        sharedPreferences_editer.putString("BMR", String.valueOf(BmR)).commit();
        // Calories is written only when no manual allowance is set, while BMR and water are always
        // updated. fat, carb and protien later parse Calories as an integer, which the rounding
        // above guarantees.
        if (!Utils.manual_allowance(context)) {
            sharedPreferences_editer.putString("Calories", String.valueOf(calorii_fat)).commit();
        }
    }

    /**
     * Shows a full-width dialog without a title, built from layout_enough_food. Its okay text
     * closes it, and because it is cancelable, back or an outside touch also closes it.
     */
    public static void DialogEnoughFood(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_enough_food);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);
        TextView tv_okay_enough = dialog.findViewById(R.id.tv_okay_enough);
        tv_okay_enough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the star-rating dialog every time, with no flag check. Submit records the stars and
     * opens the feedback mail dialog or the store-rating popup, then sets RaterTrack1 true so
     * DialougeYeah stops offering the dialog. Maybe later sets RaterTrack1 false, which keeps it
     * on offer.
     */
    public static void DialougeRateIt(final Activity activity, final Context context, int value, CustomSharedPreference customSharedPreference) {
        rateValue = value;
        final CustomSharedPreference sp = new CustomSharedPreference(context);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rating);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        Button btnsubmit;
        TextView tvmaybe;
        RatingBar ratingBar;
        btnsubmit = dialog.findViewById(R.id.ratingSubmit);
        tvmaybe = dialog.findViewById(R.id.mayBeLater);
        ratingBar = dialog.findViewById(R.id.ratingBar);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateValue = 1;
                // Stored in the static field because GoogleRate reads it from there and not from
                // an argument.
                finalRate = ratingBar.getRating();

                // Only the exact values 0, 1, 2 and 3 lead to AdviceUs. Any other value, such as 4
                // or 5, leads to GoogleRate.
                if (finalRate == 3.0 || finalRate == 2.0 || finalRate == 1.0 || finalRate == 0.0) {


                    AdviceUs(activity, context, view);
                } else {
                    GoogleRate(activity, context);
                }

                // Saved after the follow-up screen has been opened. rateValue is 1 at this point
                // because the listener has just reset it.
                sp.setboolkeyvalue("RaterTrack1", true);
                sp.setIntkeyvalue("RAte", Utils.rateValue);

                dialog.dismiss();
            }
        });
        tvmaybe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.setboolkeyvalue("RaterTrack1", false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same rating dialog, but gated by the RaterTrack flag: it is built only while that flag is
     * false. Both buttons set the flag true, so after either is pressed, later calls show nothing
     * while it stays set. Cancelling with back or an outside touch sets no flag, so the dialog can
     * appear again.
     */
    public static void DialougeRateItListSize(final Activity activity, final Context context, int value, CustomSharedPreference customSharedPreference) {
        rateValue = value;
        final CustomSharedPreference sp = new CustomSharedPreference(context);
        raterTracked = sp.getboolkeyvalue("RaterTrack");
        if (!raterTracked) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_rating);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            Button btnsubmit;
            TextView tvmaybe;
            RatingBar ratingBar;
            btnsubmit = dialog.findViewById(R.id.ratingSubmit);
            tvmaybe = dialog.findViewById(R.id.mayBeLater);
            ratingBar = dialog.findViewById(R.id.ratingBar);
            btnsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rateValue = 1;
                    finalRate = ratingBar.getRating();
                    if (finalRate == 3.0 || finalRate == 2.0 || finalRate == 1.0 || finalRate == 0.0) {


                        AdviceUs(activity, context, view);
                    } else {
                        GoogleRate(activity, context);

                    }
                    sp.setboolkeyvalue("RaterTrack", true);
                    sp.setIntkeyvalue("RAte", Utils.rateValue);

                    dialog.dismiss();
                }
            });
            tvmaybe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sp.setboolkeyvalue("RaterTrack", true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the custom_message dialog while RaterTrack1 is false. Its button closes the dialog and
     * then opens DialougeRateIt with the stored rateValue, but only if the flag is still false at
     * that moment.
     */
    public static void DialougeYeah(Activity activity, final Context context, int value, CustomSharedPreference customSharedPreference) {
        rateValue = value;
        final CustomSharedPreference sp = new CustomSharedPreference(context);
        raterTracked = sp.getboolkeyvalue("RaterTrack1");
        if (!raterTracked) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_message);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            Button btnokk = dialog.findViewById(R.id.btnYeah);
            btnokk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The flag is read again here because it can change while this dialog is open.
                    raterTracked = sp.getboolkeyvalue("RaterTrack1");
                    if (!raterTracked) {
                        DialougeRateIt(activity, context, Utils.rateValue, sp);
                    }

                }
            });
            dialog.show();
        }
    }

    /**
     * Shrinks a view linearly from its current measured height to nothing. On the last frame it
     * sets GONE, so the view stops taking space.
     */
    public static void collapse(final View v) {
        // This is the last measured height, so the view must already have been laid out before the
        // call.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // With initialHeight 300 and interpolatedTime 0.25, the height becomes 300 -
                    // 75 = 225.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        // The duration above is pixels divided by density, in milliseconds; 300 px at density 3.0
        // gives 100 ms.
        v.startAnimation(a);
    }

    /**
     * Measures the view to find its target height, makes it visible at 1 px, then grows it
     * linearly to that height.
     */
    public static void expand(final View v) {
        v.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Starting from 1 px keeps the view from showing at full size before the first animation
        // frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT rather than a fixed
                // targetHeight, so later content changes can still resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        // For example, a 450 px target at density 1.5 runs for 300 ms.
        v.startAnimation(a);
    }

    /**
     * Covers the screen with a popup from custom_playstorerating, whose message includes
     * finalRate. Its button logs a review event, opens the store listing, shows the congrats
     * popup, and then closes this one.
     */
    public static void GoogleRate(final Activity activity, final Context context) {
        LayoutInflater Layinflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ResourceType") View rate = Layinflater.inflate(R.layout.custom_playstorerating, null);
        int width = ActionBar.LayoutParams.MATCH_PARENT;
        int height = ActionBar.LayoutParams.MATCH_PARENT;
        PopupWindow pp = new PopupWindow(rate, width, height);
        // The popup is shown first and then filled in. Setting the text and listener afterwards
        // still updates the visible view.
        pp.showAtLocation(rate, Gravity.CENTER, 0, 0);
        TextView playstoreRATE = rate.findViewById(R.id.rateonPlayStore);
        TextView tvRate = rate.findViewById(R.id.text_playstoreRating);
        tvRate.setText("Please leave your review on Google Play. we appriciate your " + finalRate + "-Star Ratings!");
        playstoreRATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty property name and value are passed, so only the event name review
                // carries information.
                Utils.log_an_event(context, "review", "", "");
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=belvarex.diet.tracker")));
                // The congrats popup is opened before this popup is dismissed.
                showCongrats(activity);
                pp.dismiss();

            }
        });
    }

    /**
     * Shows a full-screen popup from custom_googlecongrates and removes it automatically after
     * 20000 ms, that is 20 seconds.
     */
    public static void showCongrats(final Activity activity) {
        LayoutInflater Layinflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ResourceType") View rate = Layinflater.inflate(R.layout.custom_googlecongrates, null);
        int width = ActionBar.LayoutParams.MATCH_PARENT;
        int height = ActionBar.LayoutParams.MATCH_PARENT;
        final PopupWindow pp = new PopupWindow(rate, width, height);
        pp.showAtLocation(rate, Gravity.CENTER, 0, 0);
        // Focusable is set after the popup is showing, so update() is needed to apply it.
        pp.setFocusable(true);
        pp.update();
        // This Handler binds to the calling thread's looper, so the method must run on a looper
        // thread such as the UI thread.
        final Handler handlerNew = new Handler();
        handlerNew.postDelayed(new Runnable() {
            @Override
            public void run() {
                pp.dismiss();
            }
        }, 20000);
    }


    /**
     * Shows a non-cancelable dialog from custom_advice, so the user must pick a button. Advice
     * opens a mail chooser with a prefilled feedback template, and Cancel only closes the dialog.
     */
    public static void AdviceUs(final Activity activity, final Context context, View view) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_advice);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        Button btnAdvice = dialog.findViewById(R.id.btnAdviceUs);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fixed number is written into the message as the app version; it is not read
                // from the installed package.
                int versionNum = 43;
                String productName = "My Diet Daily";
                String vName = Build.MODEL;
                String vAndroid = Build.VERSION.RELEASE;
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                // Six leading blank lines leave space for the user's own text above the product,
                // device model, Android release and app version lines.
                intent.putExtra(Intent.EXTRA_TEXT, "" + "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "Product Name:  " + productName + "\n" +
                        "Device Model:  " + vName + "\n" +
                        "Android Version:  " + vAndroid + "\n" +
                        "App Version:  " + versionNum);

                context.startActivity(Intent.createChooser(intent, "Send Mail"));
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets one user property and then logs the named event with no parameters, both through the
     * FirebaseAnalytics instance for this context.
     */
    public static void log_an_event(Context context, String event, String property, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(property, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }


    /**
     * The reward timestamps default to 0 when never saved. This one returns a boxed Long, while
     * first_date_reward returns a primitive long.
     */
    public static Long second_date_reward(Context context) {
        return sharedPreferences(context).getLong("time_second", 0);
    }

    public static long first_date_reward(Context context) {
        return sharedPreferences(context).getLong("time_first", 0);
    }

    /**
     * This and the following share and rating flags all default to false when unset.
     */
    public static boolean first_time_reward(Context context) {
        return sharedPreferences(context).getBoolean("first_time_reward", false);
    }

    public static boolean water_reward(Context context) {
        return sharedPreferences(context).getBoolean("water_reward", false);
    }

    public static boolean water_complete(Context context) {
        return sharedPreferences(context).getBoolean("water_complete", false);
    }

    public static boolean Rated(Context context) {
        return sharedPreferences(context).getBoolean("Rated", false);
    }

    public static boolean Rated_not_premium(Context context) {
        return sharedPreferences(context).getBoolean("Rated_not_premium", false);
    }

    public static boolean Rated_premium(Context context) {
        return sharedPreferences(context).getBoolean("Rated_premium", false);
    }

    /**
     * Defaults to true when unset, unlike the neighbouring flags.
     */
    public static boolean health_checks(Context context) {
        return sharedPreferences(context).getBoolean("health_checks", true);
    }

    public static boolean Share_wa(Context context) {
        return sharedPreferences(context).getBoolean("Share_wa", false);
    }

    public static boolean Share_review(Context context) {
        return sharedPreferences(context).getBoolean("Share_review", false);
    }

    public static boolean Share_in(Context context) {
        return sharedPreferences(context).getBoolean("Share_in", false);
    }

    public static boolean Share_fb(Context context) {
        return sharedPreferences(context).getBoolean("Share_fb", false);
    }

    public static boolean Share_tw(Context context) {
        return sharedPreferences(context).getBoolean("Share_tw", false);
    }

    public static boolean Share_popup(Context context) {
        return sharedPreferences(context).getBoolean("popup_share", false);
    }

    /**
     * Returns the total as a percentage of 1300; 650 gives 50.0.
     */
    public static double calcium_value(double total, Context context) {
        double calciam_need = (total * 100) / 1300;
        return calciam_need;
    }

    /**
     * Returns a fat target in grams from the stored calories and fat percentage, dividing by 9 at
     * the end.
     */
    public static double fat(Context context) {
        int fat_per = fat_percentage(context);
        // Calories must hold an integer string. An empty or decimal value throws
        // NumberFormatException, and BMR is what stores a whole number here.
        int ful_number = Integer.parseInt(Utils.calories(context));
        int number_value;
        // Every program except CALORIE works from 500 less than the stored calories.
        if (Utils.program(context).equals("CALORIE")) {
            number_value = ful_number;
        } else
            number_value = ful_number - 500;
        // Integer arithmetic truncates before the final division. For example, 2000 calories on
        // PLUS with fat_per 30 gives 1500*30/100 = 450, then 50.0 grams.
        int calculate = number_value * fat_per / 100;
        return calculate / 9d;
    }


    /**
     * Returns the amount as a percentage of 900; 450 gives 50.0.
     */
    public static double vitamin_a_value(double amount, Context context) {
        return amount * 100 / 900;
    }

    /**
     * Returns the amount as a percentage of 90; 45 gives 50.0.
     */
    public static double vitamin_c_value(double amount, Context context) {
        return amount * 100 / 90;
    }

    /**
     * Divides by 4 for Cups and by 32 for Ounces, so 8 cups give 2.0. Any other unit, including an
     * unset one, returns the amount unchanged. get_water_with_unit converts back the other way.
     */
    public static double set_water_with_unit(double amount, Context context) {

        if (Utils.unit_of_water(context).equals("Cups")) {

            amount = amount / 4;
        } else if (Utils.unit_of_water(context).equals("Ounces")) {
            amount = amount / 32;
        }
        return amount;

    }

    /**
     * Converts a stored amount back to the chosen display unit, always rounding up.
     */
    public static double get_water_with_unit(double amount, Context context) {


        // First rounds up to the next quarter: 2.1 becomes ceil(8.4)/4 = 2.25.
        amount = Math.ceil(amount * 4) / 4;
        if (!Utils.unit_of_water(context).equals("Cups")) {
            if (Utils.unit_of_water(context).equals("Ounces")) {
                // For Ounces, 2.25 becomes 72.
                amount = Math.ceil(amount * 32);

            } else {
                // For other units the value is already a quarter, so repeating the rounding leaves
                // 2.25 unchanged.
                amount = Math.ceil(amount * 4) / 4;

            }
        } else {
            // For Cups, 2.25 becomes 9.
            amount = Math.ceil(amount * 4);
        }
        return amount;


    }


    //getprogram

    public static String program(Context context) {
        // Falls back to PLUS when no program is saved, so a new profile is treated as PLUS by
        // every program check.
        return sharedPreferences(context).getString("body_program", "PLUS");
    }

    public static int In_app_count(Context context) {
        return sharedPreferences(context).getInt("In_app_count", 0);
    }

    /**
     * For the five listed programs, 0 stays 0 and any other value becomes 1. Every other program
     * returns 1 whatever the input.
     */
    public static int fruite_point_check(int fruit, Context context) {
        if (Utils.program(context).equals("PLUS") || Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX") || Utils.program(context).equals("SMART PLUS (GREEN)") || Utils.program(context).equals("FLEX PRO (PURPLE)")) {
            if (fruit == 0) {
                return  0;
            } else {
                return 1;
            }
        } else
            return 1;
    }

    public static String fruite_point_check_string(String data, Context context) {
        if (Utils.program(context).equals("PLUS") || Utils.program(context).equals("SMART") || Utils.program(context).equals("FLEX") || Utils.program(context).equals("SMART PLUS (GREEN)") || Utils.program(context).equals("FLEX PRO (PURPLE)")) {
            if (data.equals("no")) {
               return  "yes";
            } else {
                return "yes";
            }
        } else
            return "yes";
    }

    /**
     * Reloads the three arrays from resources on each call and matches food, ignoring case,
     * against the list for the current program. FLEX, SMART and SMART PLUS (GREEN) use
     * zero_Cal_food, PLUS uses plus_smart_zero_Cal_food_name, and FLEX PRO (PURPLE) uses
     * zero_Cal_food_flexpro. Any other program, such as CALORIE, returns false.
     */
    public static boolean check_zero_point_food(String food, Context context) {
        zero_food_list = Arrays.asList(context.getResources().getStringArray(R.array.zero_Cal_food));
        zero_food_list_s = Arrays.asList(context.getResources().getStringArray(R.array.plus_smart_zero_Cal_food_name));
        zero_food_list_ss = Arrays.asList(context.getResources().getStringArray(R.array.zero_Cal_food_flexpro));
        if ((Utils.program(context).equals("FLEX") || Utils.program(context).equals("SMART") || Utils.program(context).equals("SMART PLUS (GREEN)")) && Utils.containsCaseInsensitive(food, zero_food_list)) {
            return  true;
        } else if (Utils.program(context).equals("PLUS") && Utils.containsCaseInsensitive(food, zero_food_list_s)) {
            return  true;
        } else {
            if (Utils.program(context).equals("FLEX PRO (PURPLE)") && Utils.containsCaseInsensitive(food, zero_food_list_ss)) {
                return  true;
            } else {
                return  false;
            }

        }
    }

    /**
     * Linear scan that stops at the first match. A null s never matches, since equalsIgnoreCase
     * returns false for null.
     */
    public static boolean containsCaseInsensitive(String s, List<String> l) {
        for (String string : l) {
            if (string.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fades from full to half opacity. No duration is set here, so callers set one if the fade
     * should be visible.
     */
    public static AlphaAnimation clickAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);

      return alphaAnimation;
    }


    /**
     * Returns true only for usable text. Null, the empty string and the literal text null return
     * false, while whitespace such as a single space returns true.
     */
    public static boolean check_null_string(String value) {
        if (TextUtils.isEmpty(value) || value == null || value.isEmpty() || value.equals("null")) {
            return false;
        }
        return true;
    }

    /**
     * Turns decimal commas into dots so that parseDouble accepts values such as 1,5, giving 1.5.
     */
    public static String replacement(String string) {
        return string.replace(",", ".");
    }

    /**
     * Both bounds are inclusive: isBetween(26, 17, 26) is true.
     */
    public static boolean isBetween(int value, int lower, int upper) {

        return (lower <= value && value <= upper);
    }

    /**
     * Formats to one decimal place in the default locale, so 2.36 gives 2.4. Some locales write a
     * comma, which replacement turns back into a dot.
     */
    public static String round_two_decimal(double value) {
        return String.format("%.1f", value);

    }

    /**
     * A network that is still connecting counts as connected. No active network returns false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the layout given by xml, which must contain tv_upgrade_premium and tv_no_thanks or the
     * listener setup throws. The dialog is not cancelable, so the user leaves through one of those
     * two. Upgrade opens Inapp_purchase_subscription and no thanks opens maindashboard; each
     * dismisses the dialog first.
     */
    public static void PremiumDialog(Context context, int xml) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(xml);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView upgrade, no_thnaks;
        upgrade = (TextView) dialog.findViewById(R.id.tv_upgrade_premium);
        no_thnaks = (TextView) dialog.findViewById(R.id.tv_no_thanks);
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                context.startActivity(new Intent(context, Inapp_purchase_subscription.class));
            }
        });
        no_thnaks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                context.startActivity(new Intent(context, maindashboard.class));
            }
        });
        dialog.show();

    }

    /**
     * Shows an alert with two choices. PURCHASE opens Inapp_purchase_latest. CHANGE PROGRAM stores
     * 13 under selectP and then opens Firstview.
     */
    public static void TempDialog(final Context context, View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle("Purchase");
        adb.setMessage("Purchase pro or change");
        adb.setPositiveButton("PURCHASE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(context, Inapp_purchase_latest.class));
                dialog.dismiss();
            }
        });
        adb.setNegativeButton("CHANGE PROGRAM", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int which) {

                Pref = new CustomSharedPreference(context);
                Pref.setintkeyvalue("selectP", 13);
                context.startActivity(new Intent(context, Firstview.class));
                dialog.dismiss();
            }
        });
        adb.show();
    }

    /**
     * Defaults to 1 when unset, as do showRating and subsriptionType; signUpOffer defaults to 0.
     */
    public static int dismissCount(Context context) {
        return sharedPreferences(context).getInt("dismissCount", 1);
    }

    public static int showRating(Context context) {
        return sharedPreferences(context).getInt("showRating", 1);
    }

    public static int subsriptionType(Context context) {
        return sharedPreferences(context).getInt("subsriptionType", 1);
    }

    public static int signUpOffer(Context context) {
        return sharedPreferences(context).getInt("signUpOffer", 0);
    }

    /**
     * Shows the message as an Alerter banner over the activity with a fixed icon, background
     * colour and text style, passing 0 as the icon colour filter.
     */
    public static void toast_set(Activity activity, String message) {
        Alerter.create(activity)
                .setText(message)
                .setIcon(R.drawable.ic_attach_file_black_24dp)
                .setBackgroundColorRes(R.color.hint_color)
                .setIconColorFilter(0)
                .setTextAppearance(R.style.AlertTextAppearance_Text)
                .show();

    }


    /**
     * A double value is checked against inclusive int bounds, so 26.5 is outside 17 to 26.
     */
    public static boolean isBetween_double(double value, int lower, int upper) {


        return (lower <= value && value <= upper);
    }

    /**
     * Adds scores for gender, age, activity, height and weight, clamps the sum to 18 to 44, then
     * adds 4 for a maintain goal. For example, a male aged 30 (3 points), moderately active (3),
     * 1.75 m tall (1) and weighing 70 kg (15) scores 8+3+3+1+15 = 30, or 34 when maintaining. A
     * manual allowance returns the stored manual value instead.
     */
    public static int getclassic_point(Context context) {
        int classic;
        if (!Utils.manual_allowance(context)) {
            String nursing_mode = Utils.nursing_mode(context);
            int Age = Utils.age(context);

            // Height_new defaults to an empty string, which parseDouble rejects, so a height must
            // be saved before this runs.
            double Height = Double.parseDouble(Utils.height(context));
            String ActivityNew = Utils.Activity_new(context);
            int m_gender = 0;

            // The gender score is 8 for Male. For Female it is 12 when exclusively nursing, 7 when
            // supplemental nursing and 2 otherwise. Any other gender scores 0.
            if (Utils.gender(context).equals("Male")) {
                m_gender = m_gender + 8;
            } else if (Utils.gender(context).equals("Female")) {
                if (nursing_mode.equals("Exclusively Nursing")) {
                    m_gender = m_gender + 12;
                } else if (nursing_mode.equals("Supplemental Nursing")) {
                    m_gender = m_gender + 7;
                } else
                    m_gender = m_gender + 2;
            }

            int m_age;
            // Age bands score 4, 3, 2 and 1 from youngest to oldest, both ends inclusive. Ages
            // under 17 or over 58, including the default 0, score 0.
            if (Utils.isBetween(Age, 17, 26)) {
                m_age = 4;
            } else if (Utils.isBetween(Age, 27, 37)) {
                m_age = 3;
            } else if (Utils.isBetween(Age, 38, 47)) {
                m_age = 2;
            } else if (Utils.isBetween(Age, 48, 58)) {
                m_age = 1;
            } else
                m_age = 0;

            int m_activity = 0;
            // A sedentary level or any unmatched string adds nothing.
            if (ActivityNew.equals("Lightly Active")) {
                m_activity = m_activity + 2;
            } else if (ActivityNew.equals("Moderately Active")) {
                m_activity = m_activity + 3;
            } else if (ActivityNew.equals("Very Active")) {
                m_activity = m_activity + 4;
            } else if (ActivityNew.equals("Extremely Active")) {
                m_activity = m_activity + 6;
            }
            double inch = Height;
            int m_height = 0;
            // A height between 1.549 and 1.778 scores 1, and a height above 1.778 scores 2.
            if (inch > 1.549 && inch < 1.778) {
                m_height = 1;
            } else if (inch > 1.778)
                m_height = 2;


            int m_weight;
            // Converts kilograms to pounds, then takes a rounded tenth: 70 kg gives 154.28, then
            // 15.428, then 15.
            Double weight = Double.parseDouble(weight(context)) * 2.204;
            double weight_new = weight / 10;

            m_weight = (int) Math.round(weight_new);
            classic = m_gender + m_age + m_activity + m_height + m_weight;
            // The clamp comes before the maintain bonus, so the final range is 18 to 48.
            if (classic < 18) {
                classic = 18;
            } else if (classic > 44) {
                classic = 44;
            }
            if (Utils.goal(context).equals("Maintain Weight")) {
                classic = classic + 4;
            }


        } else {
            return manual_daily_allowances(context);
        }

        return classic;
    }

    /**
     * Each non-blank value has commas turned into dots and is parsed; blank values count as 0. For
     * example, protein 10, carbs 30, fat 5 and fiber 2 give 1 + 3 + 1 - 0 = 5. Negative totals
     * return 0.
     */
    public static int calcPlusPoints(String protein, String carbs, String fat, String fiber) {
        double v_protein = 0.0, v_carbs = 0.0, v_fat = 0.0, v_fiber = 0.0;
        if (check_null_string(protein))
            v_protein = Double.parseDouble(protein.replace(",", "."));
        if (check_null_string(carbs))
            v_carbs = Double.parseDouble(carbs.replace(",", "."));
        if (check_null_string(fat))
            v_fat = Double.parseDouble(fat.replace(",", "."));
        if (check_null_string(fiber))
            v_fiber = Double.parseDouble(fiber.replace(",", "."));
        // Each term is rounded on its own before summing, so small amounts can vanish: fiber 2
        // times 0.08 is 0.16, which rounds to 0.
        int Total = (int) (Math.round(v_protein * 0.0914) + Math.round(v_carbs * 0.1085) + Math.round(v_fat * 0.2571) - Math.round(v_fiber * 0.08));
        return (Total < 0 ? 0 : Total);
    }

    /**
     * Parses the inputs the same way as calcPlusPoints. For example, 200 calories, 3 saturated
     * fat, 10 sugar and 5 protein give round(6.1) + round(0.825) + round(1.2) - round(0.49) = 6 +
     * 1 + 1 - 0 = 8.
     */
    public static int calcSmartPoints(String calories, String satfat, String sugar, String protein) {
        double v_calories = 0.0, v_satfat = 0.0, v_sugar = 0.0, v_protein = 0.0;
        if (check_null_string(calories))
            v_calories = Double.parseDouble(calories.replace(",", "."));
        if (check_null_string(satfat))
            v_satfat = Double.parseDouble(satfat.replace(",", "."));
        if (check_null_string(sugar))
            v_sugar = Double.parseDouble(sugar.replace(",", "."));
        if (check_null_string(protein))
            v_protein = Double.parseDouble(protein.replace(",", "."));
        int Total = (int) (Math.round(v_calories * 0.0305) + Math.round(v_satfat * 0.275) + Math.round(v_sugar * 0.12) - Math.round(v_protein * 0.098));
        return (Total < 0 ? 0 : Total);
    }

    /**
     * Unlike the other two food scores, this one rounds once at the end, and sodium above 4 counts
     * as 4. For example, saturated fat 25, sugar 12 and sodium 10 give 0.5 + 1 - 0.8 = 0.7, which
     * rounds to 1.
     */
    public static int clacClassic(String Satfat, String sugar, String sodium) {
        //(Saturated Fat/50)+(Sugar/12)-(min(Sodium, 4)/5)
        double v_satfat = 0.0, v_sugar = 0.0, v_sodium = 0.0, RAw = 0.0;
        int Total = 0;
        if (check_null_string(Satfat))
            v_satfat = Double.parseDouble(Satfat.replace(",", "."));
        if (check_null_string(sugar))
            v_sugar = Double.parseDouble(sugar.replace(",", "."));
        if (check_null_string(sodium))
            v_sodium = Double.parseDouble(sodium.replace(",", "."));

        RAw = (v_satfat / 50) + (v_sugar / 12) - ((v_sodium > 4 ? 4 : v_sodium) / 5);
        Log.d("clasiic_check", String.valueOf(RAw));
        Total = (int) Math.round(RAw);
        Log.d("clasiic_check_n", String.valueOf(Total));

        return (Total < 0 ? 0 : Total);
    }

    /**
     * Adds gender, age, weight and height scores, then compares the weight with an ideal weight
     * from height and swaps the weight score for a tiered one. It caps the result at 93, then
     * applies nursing, goal and program adjustments. For example, a male aged 30, 1.75 m and 80 kg
     * scores 8+6+18+4 = 36, which stays 36 on PLUS. FLEX gives 29, and FLEX PRO (PURPLE) gives 29
     * - 7 = 22. A manual allowance returns the stored value instead.
     */
    public static int getsmartpoint(Context context) {


        int smart;
        if (!Utils.manual_allowance(context)) {
            double Height = 0.0d;
            // A missing height leaves 0.0, which gives an HInch of -60 and no height score.
            if (Utils.check_null_string(Utils.height(context)))
                Height = Double.parseDouble(Utils.height(context));


            Utils.Activity_new(context);
            int age = 0;
            if (check_null_string(String.valueOf(Utils.age(context)))) {
                age = Utils.age(context);
            }
            // Weight_new defaults to 0, and any non-numeric value throws.
            double weight = Double.parseDouble(Utils.weight(context));

            String nursing_mode = Utils.nursing_mode(context);
            int m_gender = 0;

            if (Utils.gender(context).equals("Male")) {
                m_gender = m_gender + 8;
            } else if (Utils.gender(context).equals("Female")) {

                m_gender = m_gender + 2;
            } else
                m_gender = 0;


            // Same age bands as getclassic_point, but with doubled scores of 8, 6, 4 and 2.
            int age_m;
            if (Utils.isBetween(age, 17, 26)) {
                age_m = 8;
            } else if (Utils.isBetween(age, 27, 37)) {
                age_m = 6;
            } else if (Utils.isBetween(age, 38, 47)) {
                age_m = 4;
            } else if (Utils.isBetween(age, 48, 58)) {
                age_m = 2;
            } else
                age_m = 0;


            int m_weight;
            Double weight_p = Double.parseDouble(Utils.weight(context)) * 2.204;
            // weight_d equals m_weight. It is kept separately so it can be removed from the sum
            // once the weight tier is known.
            int weight_d = (int) Math.round(weight_p.doubleValue() / 10);
            m_weight = (int) Math.round(weight_p / 10);
            double inch = Height;
            double inc = inch * 39.37;
            // Converts metres to whole inches and subtracts 60: 1.75 m is 68.8975 inches, rounded
            // to 69, giving 9. Integer halving then adds 4.
            int HInch = (int) Math.round(inc) - 60;
            int height_inc = 0;
            if (HInch > 0) {
                 height_inc = HInch / 2;
            }

            smart = m_gender + age_m + m_weight + height_inc;


            // The ideal weight starts at 52 for a male and 49 for a female and rises by 1.9 or 1.7
            // per inch above 60. Any other gender leaves it at 0.
            float ideaweight = 0;
            if (Utils.gender(context).equals("Male")) {
                if (HInch > 0) {
                    ideaweight = (float) ((HInch * 1.9) + 52);
                } else
                    ideaweight = 52;
            } else if (Utils.gender(context).equals("Female")) {
                if (HInch > 0) {
                    ideaweight = (float) ((HInch * 1.7) + 49);
                } else
                    ideaweight = 49;
            }

            // When the ideal weight is greater than the weight, the whole sum is replaced with 30.
            if (ideaweight > weight) {
                smart = 30;
            } else {
                // The difference is truncated. Tiers of 20 lower the divisor from 9.5 down to 5.5,
                // and any difference above 180 uses 1.
                int diff = (int) (weight - ideaweight);
                double cons = 0;

                if (Utils.isBetween(diff, 0, 20)) {
                    cons = 9.5;
                } else if (Utils.isBetween(diff, 21, 40)) {
                    cons = 9d;
                } else if (Utils.isBetween(diff, 41, 60)) {
                    cons = 8.5;
                } else if (Utils.isBetween(diff, 61, 80)) {
                    cons = 8;
                } else if (Utils.isBetween(diff, 81, 100)) {
                    cons = 7.5;
                } else if (Utils.isBetween(diff, 101, 120)) {
                    cons = 7;
                } else if (Utils.isBetween(diff, 121, 140)) {
                    cons = 6.5;
                } else if (Utils.isBetween(diff, 141, 160)) {
                    cons = 6d;
                } else if (Utils.isBetween(diff, 161, 180)) {
                    cons = 5.5;
                } else
                    cons = 1;

                // Replaces the pounds-per-ten score with pounds divided by the tier constant. For
                // 80 kg the difference from 69.1 is 10, so 176.32 / 9.5 truncates to 18. With
                // weight_d also 18, the total of 36 is unchanged.
                int resultweightt = (int) (weight_p / cons);
                smart = (smart - weight_d) + resultweightt;
            }

            // The cap applies before the nursing, goal and program changes, so those can still
            // move the result above 93.
            if (smart > 93)
                smart = 93;

            // For an exclusively nursing female, a score of 50 or more gains 10 and anything lower
            // becomes 52. For supplemental nursing, a score of 30 or more gains 6 and anything
            // lower becomes 52.
            if (Utils.gender(context).equals("Female")) {

                if (nursing_mode.equals("Exclusively Nursing")) {
                     if (smart >= 50) {
                        smart = smart + 10;

                    } else {
                        smart = 52;
                    }
                } else {
                    if (nursing_mode.equals("Supplemental Nursing")) {
                        if (smart >= 30) {
                            smart = smart + 6;
                        } else {
                            smart = 52;
                        }
                    }
                }

            }


            if (Utils.goal(context).equals("Maintain Weight")) {

                smart = smart + 3;
            }


            // FLEX takes off 7. FLEX PRO (PURPLE) takes off 7 and then a truncated quarter, so 29
            // becomes 29 - 29*25/100 = 22.
            if (Utils.program(context).equals("FLEX")) {
                smart = smart - 7;
            } else if (Utils.program(context).equals("FLEX PRO (PURPLE)")) {
                smart = smart - 7;
                smart = smart - smart * 25 / 100;
            }


        } else {
            return manual_daily_allowances(context);
        }

        return smart;
    }

    /**
     * Derives an energy estimate from age, weight and height, reduces it to points, clamps them,
     * then adds goal and nursing bonuses. A manual allowance returns the stored manual value
     * instead.
     */
    public static int getpluspoints(Context context) {
        float plus;

        if (!Utils.manual_allowance(context)) {
            int age = Utils.age(context);
            double gender_constants = 0.0, gender_factor = 0.0, height_n = 0.0, weight_n = 0.0, height_val = 0.0, weight_val = 0.0;

            String nursing_mode = Utils.nursing_mode(context);
            double weight = Double.parseDouble(Utils.weight(context));
            double height = Double.parseDouble(Utils.height(context));


            // Gender sets the constants and the weight and height factors. Any other gender leaves
            // them all at 0, so the result works out to 26 before bonuses.
            if (Utils.gender(context).equals("Male")) {
                gender_constants = 864 - ((9.72) * age);
                gender_factor = 1.12f;
                weight_val = 14.2;
                weight_n = weight * weight_val;
                height_val = 503;
                height_n = height * height_val;
            } else if (Utils.gender(context).equals("Female")) {
                gender_constants = 387 - ((7.31) * age);
                gender_factor = 1.14f;
                weight_val = 10.9;
                weight_n = weight * weight_val;
                height_val = 660.7;
                height_n = height * height_val;
            }

            // For a male aged 30, 70 kg and 1.75 m: 572.4 + 1.12 * (994 + 880.25) gives about
            // 2671.56.
            plus = (float) (gender_constants + (gender_factor * (weight_n + height_n)));
            double ccl;
            ccl = plus;

            double mets;
            mets = 0.1 * ccl;

            // Takes off 10 percent and adds 200, so 2671.56 becomes about 2604.40.
            plus = (float) (ccl - mets+200);

            // After 1000 is subtracted, the value is clamped to 1000 to 2500; 1604.40 passes
            // through unchanged.
            plus-=1000;
            if (plus < 1000) {
                plus = 1000;
            } else if (plus > 2500) {
                plus = 2500;
            }
            float plus_points;
            // Dividing by 35 and rounding turns 45.84 into 46. The earlier clamp keeps this
            // between 29 and 71.
            plus_points = plus / 35;
            plus = (float) Math.round(plus_points);

            // Values below 71 lose 11, so 46 becomes 35. The clamp below then lifts anything under
            // 26, which means the range before bonuses is 26 to 59, or 71.
            if (plus < 71) {
                plus = plus - 11;
            }
            if (plus < 26) {
                plus = 26;
            } else if (plus > 71) {
                plus = 71;
            }


            // A maintain goal adds 6 points after the clamp.
            if (Utils.goal(context).equals("Maintain Weight")) {
                plus = plus + 6;
            }

            // For a female, exclusive nursing adds 14 and supplemental nursing adds 7, also after
            // the clamp.
            if (Utils.gender(context).equals("Female")) {

                if (nursing_mode.equals("Exclusively Nursing")) {
                    plus = plus + 14;
                } else {
                    if (nursing_mode.equals("Supplemental Nursing")) {
                        plus = plus + 7;
                    }
                }

            }

        } else
            return manual_daily_allowances(context);


        // plus already holds a whole number here, because it came from Math.round followed by
        // whole-number adjustments.
        return (int) plus;
    }

    public static int refer_install_count(Context context) {
        return sharedPreferences(context).getInt("refer_install_count", 0);
    }

    public static String Weekday(Context context) {
        return sharedPreferences(context).getString("Weekday", "");
    }

    /**
     * Defaults to 0, which falls outside every age band in the point methods.
     */
    public static int age(Context context) {
        return sharedPreferences(context).getInt("Age_new", 0);
    }

    public static String Activity_new(Context context) {
        return sharedPreferences(context).getString("Activity_new", "");
    }

    public static String username_optional(Context context) {
        return sharedPreferences(context).getString("username_optional", "");
    }

    public static String gender(Context context) {
        return sharedPreferences(context).getString("Gender_new", "");
    }

    public static String birthdate(Context context) {
        return sharedPreferences(context).getString("Birthday", "");
    }

    public static String goal(Context context) {
        return sharedPreferences(context).getString("Goal_new", "");
    }

    public static String goal_Weight_new(Context context) {
        // This getter, weight and height turn decimal commas into dots so the parse calls accept
        // them. Weight defaults to 0, but height defaults to an empty string.
        return sharedPreferences(context).getString("goal_Weight_new", "0").replace(",", ".");
    }

    public static String weight(Context context) {
        return sharedPreferences(context).getString("Weight_new", "0").replace(",", ".");
    }

    public static String height(Context context) {
        return sharedPreferences(context).getString("Height_new", "").replace(",", ".");
    }

    public static String height_cms(Context context) {
        return sharedPreferences(context).getString("Height_new_cen", "");
    }

    public static String username(Context context) {
        return sharedPreferences(context).getString("username", "");
    }

    /**
     * BMR writes this value unless a manual allowance is set. It stays empty until then, and fat,
     * carb and protien cannot parse an empty value.
     */
    public static String calories(Context context) {
        return sharedPreferences(context).getString("Calories", "");
    }

    public static String unit_of_water(Context context) {
        return sharedPreferences(context).getString("unit_of_water", "");
    }

    public static String unit_of_measure(Context context) {
        return sharedPreferences(context).getString("unit_of_measure", "");
    }

    public static String email_id(Context context) {
        return sharedPreferences(context).getString("emailid", "");
    }

    public static String bmr(Context context) {
        return sharedPreferences(context).getString("BMR", "");
    }

    public static String nursing_mode(Context context) {
        return sharedPreferences(context).getString("nursing_mode", "");
    }

    public static String activity_allowance(Context context) {
        return sharedPreferences(context).getString("activity_allowance", "");
    }

    public static String water_needed(Context context) {
        return sharedPreferences(context).getString("water_needed", "");
    }

    public static int protien_percentage(Context context) {
        return sharedPreferences(context).getInt("protein_per", 0);
    }

    public static int carb_percentage(Context context) {
        return sharedPreferences(context).getInt("carb_per", 0);
    }

    public static int fat_percentage(Context context) {
        return sharedPreferences(context).getInt("fat_per", 0);
    }

    public static boolean fit_sync(Context context) {
        return sharedPreferences(context).getBoolean("fit_sync", false);
    }

    public static boolean steps_sync(Context context) {
        return sharedPreferences(context).getBoolean("steps_sync", false);
    }

    public static boolean weight_show(Context context) {
        return sharedPreferences(context).getBoolean("weight_show", false);
    }

    public static boolean water_always(Context context) {
        return sharedPreferences(context).getBoolean("water_always", true);
    }

    public static boolean food_show(Context context) {
        return sharedPreferences(context).getBoolean("food_show", false);
    }

    public static boolean food_mainactivity_show(Context context) {
        return sharedPreferences(context).getBoolean("food_mainactivity_show", false);
    }

    public static boolean setting_show(Context context) {
        return sharedPreferences(context).getBoolean("setting_show", false);
    }

    public static boolean activity_show(Context context) {
        return sharedPreferences(context).getBoolean("activity_show", false);
    }

    public static boolean dairy_show(Context context) {
        return sharedPreferences(context).getBoolean("dairy_show", false);
    }

    public static boolean statstic_show(Context context) {
        return sharedPreferences(context).getBoolean("statstic_show", false);
    }

    public static boolean first_enter_show(Context context) {
        return sharedPreferences(context).getBoolean("first_enter_show", false);
    }

    public static boolean online_show(Context context) {
        return sharedPreferences(context).getBoolean("online_show", false);
    }

    /**
     * When true, BMR leaves Calories unchanged and every point method returns
     * manual_daily_allowances instead of computing a value.
     */
    public static boolean manual_allowance(Context context) {
        return sharedPreferences(context).getBoolean("manual_allowance", false);
    }

    public static int manual_daily_allowances(Context context) {
        return sharedPreferences(context).getInt("manual_daily_allowances", 0);
    }

    public static int manual_weekly_allowancess(Context context) {
        return sharedPreferences(context).getInt("manual_weekly_allowancess", 0);
    }

    /**
     * Premium status is read from the Purchase key.
     */
    public static boolean Premium(Context context) {
        return sharedPreferences(context).getBoolean("Purchase", false);
    }

    /**
     * Defaults to 10 when unset, unlike the other counters.
     */
    public static int first_food_enter(Context context) {
        return sharedPreferences(context).getInt("first_food_enter", 10);
    }

    public static String ex_date(Context context) {
        return sharedPreferences(context).getString("ex_date", "");
    }

    /**
     * Every getter in this class reads this private ProTracker file.
     */
    public static SharedPreferences sharedPreferences(Context context) {
        return context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
    }


    /**
     * Returns a new editor. When a username is stored, it first opens Database_App and syncs the
     * profile and micro data, so that sync sees the values from before the caller's put and apply.
     */
    public static SharedPreferences.Editor sharedPreferences_editer(Context context) {
        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit();
        if (Utils.check_null_string(Utils.username(context))) {
            Database_App db = new Database_App(context);
            db.openDatabase();
            db.set_Data_profile(context);
            db.set_data_micro(context);
        }
        return sharedPreferences;
    }

    /**
     * Same steps as fat, but divides by 4: 2000 calories on CALORIE with carb_per 50 gives 1000,
     * then 250.0 grams.
     */
    public static double carb(Context context) {
        int carbo = carb_percentage(context);
        int ful_number = Integer.parseInt(Utils.calories(context));
        int number_value;
        if (Utils.program(context).equals("CALORIE")) {
            number_value = ful_number;
        } else
            number_value = ful_number - 500;
        int calculate = number_value * carbo / 100;
        return calculate / 4d;
    }

    /**
     * Same steps as carb, using protein_per: 2000 calories on PLUS with protein_per 20 gives
     * 1500*20/100 = 300, then 75.0 grams.
     */
    public static double protien(Context context) {
        int prota = protien_percentage(context);
        int ful_number = Integer.parseInt(Utils.calories(context));
        int number_value;
        if (Utils.program(context).equals("CALORIE")) {
            number_value = ful_number;
        } else
            number_value = ful_number - 500;
        int calculate = number_value * prota / 100;
        return calculate / 4d;
    }


    /**
     * Sets the weekly allowance from how far the weight is above an ideal weight based on height.
     * A weight at or below the ideal gives 35 for a female and 42 otherwise. Height and weight
     * must both parse, and an empty height throws.
     */
    public static int weeklyallownce_smart_ponits(Context context) {
        String gender = gender(context);
        float Height = 0, Weight = 0, weight = 0, Total_weekly_points = 0;
        Height = Float.parseFloat(height(context));
        Weight = Float.parseFloat(weight(context));
        // Metres become whole inches minus 60, and the ideal weight grows by 1.9 per inch from 52
        // for a male or 49 for a female. Any other gender has an ideal of 0.
        int h_inc = (int) Math.round(Height * 39.37) - 60;
        if (gender.equals("Male")) {
            if (h_inc <= 0) {
                weight = 52;
            } else {
                weight = (float) (52 + (h_inc * 1.9));

            }

        } else {
            if (gender.equals("Female")) {

                if (h_inc <= 0) {
                    weight = 49;
                } else {
                    weight = (float) (49 + (h_inc * 1.9));
                }

            }
        }

        if (Weight <= weight) {
            if (gender.equals("Female")) {
                if ((int) (Weight - weight) > 20) {
                    Total_weekly_points = 42;
                } else {
                    Total_weekly_points = 35;
                }
            } else {
                Total_weekly_points = 42;
            }


        } else {
            // Here Weight exceeds weight, so total and total1 are at least 0. An excess under 2
            // keeps the full allowance: 35 for female, 42 otherwise.
            int total = (int) (Weight - weight);
            int total1 = total;
            // An excess from 2 to 20 drops one step, giving 28 for a female and 35 otherwise;
            // above 20 it drops two steps, to 21 or 28. For example, a female at 1.65 m and 70 kg
            // has h_inc 5, an ideal of 58.5 and an excess of 11, so she gets 28.
            if ((total1 > 1) && (total1 <= 20)) {
                if (gender.equals("Female")) {
                    Total_weekly_points = 28;
                } else {
                    Total_weekly_points = 35;
                }

            } else if (total1 > 20) {


                if (gender.equals("Female")) {
                    Total_weekly_points = 21;
                } else {
                    Total_weekly_points = 28;
                }


            } else {
                if (gender.equals("Female")) {
                    Total_weekly_points = 35;
                } else {
                    Total_weekly_points = 42;
                }

            }
        }
        return (int) Total_weekly_points;
    }

    /**
     * Writes fixed nutrient targets one key at a time. Each line takes a new editor from
     * sharedPreferences_editer, so the database sync runs before every write whenever a username
     * is stored.
     */
    public static void set_micro_value(Context context) {
        sharedPreferences_editer(context).putInt("Saturated Fat", 20).apply();
        sharedPreferences_editer(context).putInt("Polyunsaturated Fat", 0).apply();
        sharedPreferences_editer(context).putInt("Monounsaturated Fat", 0).apply();
        sharedPreferences_editer(context).putInt("Trans Fat", 0).apply();
        sharedPreferences_editer(context).putInt("Cholesterol", 300).apply();
        sharedPreferences_editer(context).putInt("Sodium", 0).apply();
        sharedPreferences_editer(context).putInt("Potassium", 4700).apply();
        sharedPreferences_editer(context).putInt("Fiber", 38).apply();
        sharedPreferences_editer(context).putInt("Sugars", 67).apply();
        sharedPreferences_editer(context).putInt("Vitamin A", 100).apply();
        sharedPreferences_editer(context).putInt("Vitamin C", 100).apply();
        sharedPreferences_editer(context).putInt("Calcium", 100).apply();
        sharedPreferences_editer(context).putInt("Iron", 100).apply();
    }

    /**
     * Returns a truncated quarter of getsmartpoint, so 36 gives 9. That value already reflects the
     * current program and any manual allowance.
     */
    public static int flexpro_points(Context context) {
        int sfPoints = getsmartpoint(context) * 25 / 100;
        return sfPoints;
    }

    /**
     * Returns the amount as a percentage of 18; 9 gives 50.0.
     */
    public static double iron_value(double amount, Context context) {
        return (amount * 100 / 18);
    }
}
