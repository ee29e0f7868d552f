/*
 * Holds preference key names, each formed by prefixing PREFERENCE_NAME, which VPreferences also
 * uses as the name of its preferences file.
 */
package belvarex.diet.tracker.update_version.Utils_Reminder;

public class Constant {

    public static final String PREFERENCE_NAME = "in.dietPlan";
    /**
     * No separator is added, so a key reads like "in.dietPlanuser_age".
     */
    public static final String IS_LUNCH_FIRST_TIME = PREFERENCE_NAME + "is_lunch_first_time";

    public static final String USER_ACTIVITY = PREFERENCE_NAME + "user_activity";
    public static final String USER_AGE = PREFERENCE_NAME + "user_age";
    public static final String USER_GENDER = PREFERENCE_NAME + "user_gender";
    public static final String USER_HEIGHT = PREFERENCE_NAME + "user_height";
    public static final String USER_TARGET_WEIGHT = PREFERENCE_NAME + "user_target_weight";
    public static final String USER_WEIGHT = PREFERENCE_NAME + "user_weight";
    /**
     * Not final and starts empty, so any code may overwrite it at run time.
     */
    public static String APP_NAME = "";

}
