package belvarex.diet.tracker.update_version.Fragment;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import belvarex.diet.tracker.update_version.Database.Database_App;
import belvarex.diet.tracker.update_version.Utils.Utils;

/**
 * The state a new guest user is in when the dashboard first opens: what your_body_value,
 * GetStartedActivity and Firstview store (a 30-year-old man of 1.80 m and 80 kg aiming at 70 kg,
 * sedentary, on the CALORIE program, weights in kg), with the bundled database in place.
 */
public final class TabsTestUser {

    /**
     * Returns the application context with the guest signed up. Calling it again rewrites the same
     * keys, which is how the reset test onboards a second user.
     */
    public static Context signUp() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so every key is in place before BMR and the database steps
        // below read the profile.
        context.getSharedPreferences("ProTracker", Context.MODE_PRIVATE).edit()
                .putString("Goal_new", "Lose Weight").putString("Activity_new", "Sendentary")
                .putString("Gender_new", "Male").putString("nursing_mode", "None")
                .putString("Height_new", "1.8").putString("Height_new_cen", "180")
                .putString("Weight_new", "80.0").putString("goal_Weight_new", "70.0")
                .putInt("Age_new", 30).putString("Birthday", "Jan 1, 1995")
                .putString("Weekday", "Sunday").putString("unit_of_water", "Liters")
                .putString("unit_of_measure", "KG")
                .putInt("carb_per", 45).putInt("protein_per", 30).putInt("fat_per", 25)
                .putString("username", "Guest_u").putString("emailid", "")
                .putString("body_program", "CALORIE").putBoolean("health_checks", false)
                // the screens' one-time introductions have been seen
                .putBoolean("statstic_show", true).putBoolean("setting_show", true).putBoolean("weight_show", true)
                .commit();
        // Stores the allowance for this profile: 13.75 * 80 + 5 * 180 - 6.76 * 30 + 66 = 1863.2,
        // rounded to 1863, then 1863 * 1.2 - 500 = 1735.6, giving 1736.
        Utils.BMR(1.8, 80f, 30, "Male", "Sendentary", context);
        Database_App database_app = new Database_App(context);
        // Opening the helper once creates the database file before openDatabase opens it.
        database_app.getReadableDatabase().close();
        database_app.openDatabase();
        database_app.set_data_micro(context);
        database_app.set_Data_profile(context);
        Utils.set_micro_value(context);
        return context;
    }

    /**
     * Only the static setup is used; no instances.
     */
    private TabsTestUser() {
    }
}
