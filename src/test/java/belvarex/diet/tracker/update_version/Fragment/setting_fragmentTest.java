/*
 * Exercises the dashboard's settings tab on a freshly signed-up guest from TabsTestUser. Each test
 * opens the tab and acts on a row, popup or dialog. It then checks what lands in the ProTracker
 * and mypref preferences, in the database or in the next started activity. Screens the tab starts
 * are checked by their intent's class and, where the test goes on, built from that intent with
 * next. Several tests replay the diary's Utils.BMR call to show which stored values feed the daily
 * allowance. The reset test runs signUp a second time to check that nothing of the old user
 * survives.
 */
package belvarex.diet.tracker.update_version.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Activity.Inapp_purchase_subscription;
import belvarex.diet.tracker.update_version.Activity.UserGuideActivity;
import belvarex.diet.tracker.update_version.Activity.appPrefrences;
import belvarex.diet.tracker.update_version.Activity.micronutrition_data;
import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.dashboard.Firstview;
import belvarex.diet.tracker.update_version.dashboard.GetStartedActivity;
import belvarex.diet.tracker.update_version.dashboard.OnBoardActivity;
import belvarex.diet.tracker.update_version.dashboard.maindashboard;
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

/** The dashboard's settings tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class setting_fragmentTest {

    private Context context;
    /**
     * ProTracker holds the profile and the allowance; mypref holds the values the tab leaves for
     * other screens: the program choice, the fitness tracker and the sign-up marker.
     */
    private SharedPreferences proTracker, mypref;

    @Before
    public void newUser() {
        context = TabsTestUser.signUp();
        proTracker = context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE);
        mypref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    private ActivityController<maindashboard> settingsTab() {
        // A new dashboard on each call; tests that need a changed preference to show call this
        // again rather than reuse the old dashboard.
        ActivityController<maindashboard> controller = Robolectric.buildActivity(maindashboard.class).setup();
        controller.get().findViewById(R.id.tab_settings).performClick();
        // Idling runs the tab switch's posted work, so the settings views are in place before the
        // test touches them.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static Intent nextIntent(Activity from) {
        // Takes the oldest started intent not yet consumed, or null when none was started, which
        // the upgrade test relies on.
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = nextIntent(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Fails first if a different screen was started, then builds and resumes the expected one
        // with the same extras.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String today() {
        // Locale.US with dd/MM/yyyy gives the string under which the weight log stores today's
        // entry.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Calendar.getInstance().getTime());
    }

    @Test
    public void weightChangedInSettingsIsWhatTheDiaryComputesTheAllowanceFrom() {
        maindashboard dashboard = settingsTab().get();
        dashboard.findViewById(R.id.start_weight_layout).performClick();
        // The weight picker is a PopupWindow, found as the latest one the application shadow
        // recorded.
        View popup = Shadows.shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) popup.findViewById(R.id.before_point_kg)).setValue(90);
        ((NumberPicker) popup.findViewById(R.id.after_point_kg)).setValue(5);
        popup.findViewById(R.id.save_button).performClick();

        // 90 before the point and 5 after make 90.5, written both to preferences and as today's
        // entry in the weight log.
        assertEquals("90.5 Kg", text(dashboard, R.id.start_weight_result_textview));
        assertEquals("90.5", proTracker.getString("Weight_new", ""));
        List<Datamodel_weight> weights = new Database_App(context).getAllContacts_weight(context);
        assertEquals(today(), weights.get(0).getDate());
        assertEquals("90.5", weights.get(0).getWeight());

        // what the diary does on its next resume (dairy_fragment onResume)
        Utils.BMR(Double.parseDouble(Utils.height(context)), Float.parseFloat(Utils.weight(context)), Utils.age(context),
                Utils.gender(context), Utils.Activity_new(context), context);
        // 13.75 * 90.5 + 5 * 180 - 6.76 * 30 + 66 = 2007.6 BMR; * 1.2 - 500 for losing weight
        assertEquals("2008", proTracker.getString("BMR", ""));
        // 1910 follows from the rounded BMR: 2008 * 1.2 = 2409.6, less 500 gives 1909.6, which
        // rounds to 1910; the unrounded 2007.575 would give 1909.1.
        assertEquals("1910", proTracker.getString("Calories", ""));
    }

    @Test
    public void weightSavedInPoundsOnACommaLocaleOpensAgain() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so this checks that the stored weight
        // keeps a point and still parses when the popup opens again.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Pounds make the popup use its lbs pickers instead of the kg ones.
            proTracker.edit().putString("unit_of_measure", "Lbs").commit();
            maindashboard dashboard = settingsTab().get();
            dashboard.findViewById(R.id.start_weight_layout).performClick();
            View popup = Shadows.shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView();
            ((NumberPicker) popup.findViewById(R.id.before_point_lbs)).setValue(180);
            ((NumberPicker) popup.findViewById(R.id.after_point_lbs)).setValue(0);
            popup.findViewById(R.id.save_button).performClick();
            // 180 lbs / 2.204
            assertEquals("81.7", proTracker.getString("Weight_new", ""));

            dashboard.findViewById(R.id.start_weight_layout).performClick();
            popup = Shadows.shadowOf(dashboard.getApplication()).getLatestPopupWindow().getContentView();
            // Reopening converts 81.7 kg back to pounds, 81.7 * 2.204 = 180.07, so the whole part
            // must come back as 180 for the round trip to hold.
            assertEquals(180, ((NumberPicker) popup.findViewById(R.id.before_point_lbs)).getValue());
        } finally {
            // Restored in finally, so a failing assertion does not leave the comma locale on later
            // tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void birthDateIsTakenOnlyForAnAgeAbove14() {
        maindashboard dashboard = settingsTab().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);

        dashboard.findViewById(R.id.datebirth_layout).performClick();
        // Cast to DatePickerDialog so the date can be set directly, without touching the spinner
        // views.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Ten years back gives an age of 10, which is not above 14, so Birthday and Age_new keep
        // the signUp values.
        dialog.updateDate(year - 10, Calendar.JANUARY, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Jan 1, 1995", proTracker.getString("Birthday", ""));
        assertEquals(30, proTracker.getInt("Age_new", 0));

        dashboard.findViewById(R.id.datebirth_layout).performClick();
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1 of year - 40 has already passed this year, so the age comes out at exactly 40.
        dialog.updateDate(year - 40, Calendar.JANUARY, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Jan 1, " + (year - 40), proTracker.getString("Birthday", ""));
        assertEquals(40, proTracker.getInt("Age_new", 0));
    }

    @Test
    public void freeProgramIsTakenAtOncePaidOneNeedsPremiumAndTheProgramRowOpensFirstview() {
        maindashboard dashboard = settingsTab().get();

        // PLUS is free: the program changes at once, and health checks, false after signUp, are
        // switched on.
        dashboard.findViewById(R.id.plus_button).performClick();
        assertEquals("PLUS", Utils.program(context));
        assertTrue(Utils.health_checks(context));

        dashboard.findViewById(R.id.flex_button).performClick();
        // FLEX is paid: without Purchase the paywall opens and the stored program stays PLUS.
        assertEquals(Inapp_purchase_subscription.class.getName(), nextIntent(dashboard).getComponent().getClassName());
        assertEquals("PLUS", Utils.program(context));

        dashboard.findViewById(R.id.program_layout).performClick();
        assertEquals(Firstview.class.getName(), nextIntent(dashboard).getComponent().getClassName());
        // Before opening Firstview, the program row stores 13 under selectP in mypref.
        assertEquals(13, mypref.getInt("selectP", 0));
    }

    @Test
    public void macroSplitIsStoredOnlyWhenItTotals100() {
        ActivityController<maindashboard> controller = settingsTab();
        controller.get().findViewById(R.id.nutrition_layout).performClick();
        // The macro screen is built from the started intent, so its writes go to the same
        // preferences the tab reads.
        micronutrition_data macros = next(controller.get(), micronutrition_data.class);

        // the bars move in steps of 5 %: 50 % carbs with 30 % protein and 25 % fat make 105 %
        ((SeekBar) macros.findViewById(R.id.carb_seekbar)).setProgress(10);
        // Done with a total other than 100 neither stores the split nor finishes the screen; carbs
        // stay at the 45 that signUp wrote.
        macros.findViewById(R.id.done_button).performClick();
        assertFalse(macros.isFinishing());
        assertEquals(45, Utils.carb_percentage(context));

        ((SeekBar) macros.findViewById(R.id.protein_seekbar)).setProgress(5);
        // Protein at progress 5 is 25 %, so 50 + 25 + 25 reaches 100, and the label shows it
        // before Done is pressed.
        assertEquals("100 %", text(macros, R.id.percentage_textview));
        macros.findViewById(R.id.done_button).performClick();
        assertTrue(macros.isFinishing());
        assertEquals(50, Utils.carb_percentage(context));
        assertEquals(25, Utils.protien_percentage(context));
        assertEquals(25, Utils.fat_percentage(context));

        // Pause then resume makes the tab read the split again; the label lists carbs, protein and
        // fat in that order.
        controller.pause().resume();
        assertEquals("50C|25P|25F", text(controller.get(), R.id.micronutirtion_result_textview));
    }

    @Test
    public void weightUnitChosenInPreferencesIsUsedBySettings() {
        ActivityController<maindashboard> controller = settingsTab();
        controller.get().findViewById(R.id.other_option_layout).performClick();
        // Built from the started intent, so it shares preferences with the tab.
        appPrefrences preferences = next(controller.get(), appPrefrences.class);

        preferences.findViewById(R.id.lbs_button).performClick();
        assertEquals("Lbs", Utils.unit_of_measure(context));

        // Resume reads the unit again, so the start weight shows in pounds without rebuilding the
        // dashboard.
        controller.pause().resume();
        // 80 kg
        assertEquals("176.4 Lbs", text(controller.get(), R.id.start_weight_result_textview));
    }

    @Test
    public void manualDailyAllowanceReplacesTheComputedOne() {
        maindashboard dashboard = settingsTab().get();
        dashboard.findViewById(R.id.other_option_layout).performClick();
        appPrefrences preferences = next(dashboard, appPrefrences.class);

        // Switching manual allowance on fills the field with 1736, the value signUp's BMR call
        // computed.
        preferences.findViewById(R.id.allownace_switch).performClick();
        assertTrue(Utils.manual_allowance(context));
        assertEquals("1736", text(preferences, R.id.daily_allowance_textview));
        preferences.findViewById(R.id.daily_allowance_textview).performClick();
        View popup = Shadows.shadowOf(preferences.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.weight_edittext)).setText("1500");
        popup.findViewById(R.id.ok_button).performClick();
        // The popup's OK button writes the typed value as Calories.
        assertEquals("1500", Utils.calories(context));

        // the diary's recomputation leaves a manual allowance alone
        Utils.BMR(1.8, 80f, 30, "Male", "Sendentary", context);
        assertEquals("1500", Utils.calories(context));
    }

    @Test
    public void fitnessTrackerChoiceIsOfferedOnlyToPremiumUsers() {
        maindashboard dashboard = settingsTab().get();
        // Without Purchase the fitness tracker row is hidden.
        assertEquals(View.GONE, dashboard.findViewById(R.id.fitness_tracker_layout).getVisibility());

        proTracker.edit().putBoolean("Purchase", true).commit();
        // A new dashboard is built so that the Purchase flag, set after the first one, is read
        // during setup.
        dashboard = settingsTab().get();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.fitness_tracker_layout).getVisibility());
        dashboard.findViewById(R.id.googlefit_button).performClick();
        // The choice is stored in mypref, and the row's result text shows it at once.
        assertEquals("Google Fit", mypref.getString("select_fitness", ""));
        assertEquals("Google Fit", text(dashboard, R.id.fitness_result_textview));
    }

    @Test
    public void upgradeRowOpensThePaywallAndPremiumUsersSeeTheirExpiry() {
        maindashboard dashboard = settingsTab().get();
        assertEquals("Upgrade to Premium", text(dashboard, R.id.premium_tv));
        dashboard.findViewById(R.id.inapp_layout).performClick();
        assertEquals(Inapp_purchase_subscription.class.getName(), nextIntent(dashboard).getComponent().getClassName());

        proTracker.edit().putBoolean("Purchase", true).putString("ex_date", "14/12/2027").commit();
        dashboard = settingsTab().get();
        // With Purchase and ex_date set, the row's title and expiry line change; the date appears
        // as stored, after a fixed prefix.
        assertEquals("Premium User", text(dashboard, R.id.premium_tv));
        assertEquals("Valid till - 14/12/2027", text(dashboard, R.id.ex_date_tv));
        dashboard.findViewById(R.id.inapp_layout).performClick();
        // For a premium user the row starts nothing, so no intent is queued.
        assertEquals(null, nextIntent(dashboard));
    }

    @Test
    public void rateFeedbackAndUserGuideRowsOpenTheirTargets() {
        maindashboard dashboard = settingsTab().get();

        dashboard.findViewById(R.id.About_review_layout).performClick();
        // The rating row starts a view intent on the app's store page.
        Intent rate = nextIntent(dashboard);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=belvarex.diet.tracker", rate.getDataString());

        dashboard.findViewById(R.id.About_option_layout).performClick();
        // The feedback row starts an intent that carries the mail intent as EXTRA_INTENT, so the
        // mail intent is taken out of it to be checked.
        Intent mail = nextIntent(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@studio.example", mail.getDataString());

        dashboard.findViewById(R.id.rl_user_guide).performClick();
        // The guide screen loads its page into the WebView during setup, read back through the
        // WebView shadow.
        UserGuideActivity guide = next(dashboard, UserGuideActivity.class);
        assertEquals("http://www.app-guide.example/user_guide/",
                Shadows.shadowOf((WebView) guide.findViewById(R.id.wv_user_guide)).getLastLoadedUrl());
    }

    @Test
    public void guestLoginRowOpensGetStartedWithTheSettingsMarker() {
        ActivityController<maindashboard> controller = settingsTab();
        controller.get().findViewById(R.id.layout_login).performClick();
        assertEquals(GetStartedActivity.class.getName(), nextIntent(controller.get()).getComponent().getClassName());
        // setting_signup is 10 while the sign-up screen is open, and the tab sets it back to 0
        // once it resumes.
        assertEquals(10, mypref.getInt("setting_signup", 0));

        // back on the dashboard the tab clears the marker
        controller.pause().resume();
        assertEquals(0, mypref.getInt("setting_signup", 0));
    }

    @Test
    public void resetClearsTheUserAndTheDatabaseSoTheNextOnboardingGetsItsOwnAllowance() {
        // the old user had set a manual allowance (appPrefrences)
        proTracker.edit().putBoolean("manual_allowance", true).putString("Calories", "1500").commit();
        // A breakfast item and a weight entry dated today give reset something to delete in both
        // the diary and the weight log.
        Database_App database_app = new Database_App(context);
        DatamodelApiVersion1 food = new DatamodelApiVersion1();
        food.setItem_name("Oatmeal");
        food.setNf_calories("300");
        food.setFruite("1");
        food.setDate(today());
        database_app.insertBreckfast(food, null, 1);
        Datamodel_weight weight = new Datamodel_weight();
        weight.setDate(today());
        weight.setWeight("80.0");
        database_app.insertWeight(weight, null);

        maindashboard dashboard = settingsTab().get();
        assertEquals("RESET", text(dashboard, R.id.logout_button));
        dashboard.findViewById(R.id.logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts, including the start of onboarding.
        ShadowLooper.idleMainLooper();

        assertEquals("", Utils.username(context));
        // getbreakfast returns a trailing blank item, so a size of 1 means the day's entries are
        // gone.
        assertEquals(1, database_app.getbreakfast(today()).size()); // the list's closing blank item only
        assertEquals(0, database_app.getAllContacts_weight(context).size());
        assertEquals(OnBoardActivity.class.getName(), nextIntent(dashboard).getComponent().getClassName());
        // The dashboard finishes itself, so going back does not return to the reset user.
        assertTrue(dashboard.isFinishing());
        assertFalse(proTracker.contains("Weight_new"));
        // Both profile tables are emptied as well as the diary and the weight log.
        assertEquals(0, DatabaseUtils.queryNumEntries(database_app.getReadableDatabase(), "UserDetails"));
        assertEquals(0, DatabaseUtils.queryNumEntries(database_app.getReadableDatabase(), "MacroNutrient"));

        // 80 kg, 1.80 m, 30, sedentary, losing weight: 1736 Cal a day
        TabsTestUser.signUp();
        // Like the *_show flags signUp sets, dairy_show marks the diary introduction as seen.
        proTracker.edit().putBoolean("dairy_show", true).commit();
        dashboard = Robolectric.buildActivity(maindashboard.class).setup().get();
        ShadowLooper.idleMainLooper();
        // 1736 rather than 1500 shows the manual flag was cleared; had it survived, BMR would have
        // left the old Calories in place.
        assertEquals("1736", text(dashboard, R.id.remaining_today_textview));
    }
}
