/*
 * Offers two separate stores. The static helpers read and write the file named
 * Constant.PREFERENCE_NAME, holding the login flag and the user profile values as strings. The
 * instance get and set methods use the "DIET_PLAN" file through the static preferences field,
 * which only the constructor assigns, so an instance must be constructed before those methods are
 * called. Because that field is static, every construction reassigns it for all instances.
 */
package belvarex.diet.tracker.update_version.Utils_Reminder;

import android.content.Context;
import android.content.SharedPreferences;

public class VPreferences {
    public static final String PREF_NAME = "DIET_PLAN";
    /**
     * Shared by all instances and null until the first constructor call.
     */
    public static SharedPreferences preferences;
    public Context context;

    public VPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Commits synchronously and returns true whatever the commit result.
     */
    public static boolean putBooleanInPreferences(Context context, boolean value, String KEY) {
        SharedPreferences pref = context.getSharedPreferences(Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean(KEY, value);
        ed.commit();
        return true;
    }

    public static boolean putStringInPreferences(Context context, String value, String KEY) {
        SharedPreferences pref = context.getSharedPreferences(Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putString(KEY, value);
        ed.commit();
        return true;
    }

    /**
     * If the key holds a non-boolean value, SharedPreferences throws ClassCastException instead of
     * returning the default.
     */
    public static boolean getBooleanFromPreferences(Context context, boolean defaultvalue, String key) {
        SharedPreferences pref = context.getSharedPreferences(Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultvalue);
    }

    public static String getStringFromPreferences(Context context, String defaultValue, String key) {
        SharedPreferences pref = context.getSharedPreferences(Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * Clears every key in the PREFERENCE_NAME file, including the login flag and all profile
     * values; the DIET_PLAN file is left untouched.
     */
    public static void reset(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.clear();
        ed.commit();
    }

    /**
     * Reads the IS_LUNCH_FIRST_TIME key and returns false when it has never been written.
     */
    public static boolean isLogin(Context context) {
        return getBooleanFromPreferences(context, false, Constant.IS_LUNCH_FIRST_TIME);
    }

    public static void setIsLogin(Context context, boolean login) {
        putBooleanInPreferences(context, login, Constant.IS_LUNCH_FIRST_TIME);
    }

    /**
     * Profile getters return "" when unset, so an unset value looks the same as a stored empty
     * string.
     */
    public static String getPreferanceUserGender(Context context) {
        return getStringFromPreferences(context, "", Constant.USER_GENDER);
    }

    /**
     * Profile setters return the same value they stored.
     */
    public static String setPreferanceUserGender(Context context, String gender) {
        putStringInPreferences(context, gender, Constant.USER_GENDER);
        return gender;

    }

    public static String getPreferanceUserAge(Context context) {
        return getStringFromPreferences(context, "", Constant.USER_AGE);
    }

    public static String setPreferanceUserAge(Context context, String user_age) {
        putStringInPreferences(context, user_age, Constant.USER_AGE);
        return user_age;
    }

    public static String getPreferanceUserWeight(Context context) {
        return getStringFromPreferences(context, "", Constant.USER_WEIGHT);
    }

    public static String setPreferanceUserWeight(Context context, String user_weight) {
        putStringInPreferences(context, user_weight, Constant.USER_WEIGHT);
        return user_weight;
    }

    public static String getPreferanceUserHeight(Context context) {
        return getStringFromPreferences(context, "", Constant.USER_HEIGHT);
    }

    public static String setPreferanceUserHeight(Context context, String user_height) {
        putStringInPreferences(context, user_height, Constant.USER_HEIGHT);
        return user_height;

    }

    public static String getPreferanceUserActivity(Context context) {
        return getStringFromPreferences(context, "", Constant.USER_ACTIVITY);
    }

    public static String setPreferanceUserActivity(Context context, String user_activity) {
        putStringInPreferences(context, user_activity, Constant.USER_ACTIVITY);
        return user_activity;
    }

    public static String getPreferanceUserTargetWeight(Context context) {
        return getStringFromPreferences(context, "", Constant.USER_TARGET_WEIGHT);
    }

    public static String setPreferanceUserTargetWeight(Context context, String user_TargetWeight) {
        putStringInPreferences(context, user_TargetWeight, Constant.USER_TARGET_WEIGHT);
        return user_TargetWeight;
    }

    /**
     * Instance getters fall back to "", 0, false and 0L when the key is absent.
     */
    public String getStrPref(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBool(String key) {
        return preferences.getBoolean(key, false);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /**
     * Each set overload commits synchronously to the DIET_PLAN file.
     */
    public void set(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void set(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void set(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void set(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }


}
