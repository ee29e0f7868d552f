/*
 * Stores a first-launch flag in the "pixster" SharedPreferences file; the constructor opens the
 * file and keeps one editor for the object's lifetime.
 */
package belvarex.diet.tracker.update_version.Utils_Reminder;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME = "pixster";

    private static final String IS_FIRST_TIME_LAUNCH  = "IsFirstTimeLaunch";
    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    int mode = 0;


    public PrefManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, mode);
        editor = preferences.edit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install reads as a first launch until
        // setFirstTimeLaunch(false) is committed.
        return preferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }
}
