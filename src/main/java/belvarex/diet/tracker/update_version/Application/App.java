package belvarex.diet.tracker.update_version.Application;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object: holds the state that the screens hand to each other while the app runs.
 */
public class App extends Application {

    // The day the diary shows, as "dd/MM/yyyy"; empty until the diary picks one.
    private String date_is = "";
    // Meal fixed by the diary's "add" row: 0 breakfast, 1 lunch, 2 snack, 3 dinner, 5 none.
    private int direct_insert = 5;
    /**
     * Defaults to 0 until a screen sets it.
     */
    private int direct_insert_activity;
    private String meal_name = "";
    private String meal_quantity = "";
    /**
     * Never replaced, and getIntegers hands out this same list, so callers' edits persist for the
     * life of the process.
     */
    private List<String> integers = new ArrayList<>();

    // Older UI (Oldversion_). Its profile is the one its settings screen stores in "ProTracker"
    // (heights and activity factors as the raw bits of a double); age is the one its birthday
    // picker last worked out, else the stored one.
    private String age;
    /**
     * These fields live in memory only and start as null or 0 in a new process. Only the profile
     * getters below read storage.
     */
    private double water_need;
    private String daily_points, daily_remain_points, activity_burn_points;
    private int total_profile_point, pass_weekly_point, delete_fav_track, delete_fev_track_activity;
    private String points;

    public String getDate_is() { return date_is; }
    public void setDate_is(String date_is) { this.date_is = date_is; }

    public int getDirect_insert() { return direct_insert; }
    public void setDirect_insert(int direct_insert) { this.direct_insert = direct_insert; }

    public int getDirect_insert_activity() { return direct_insert_activity; }
    public void setDirect_insert_activity(int direct_insert_activity) { this.direct_insert_activity = direct_insert_activity; }

    public String getMeal_name() { return meal_name; }
    public void setMeal_name(String meal_name) { this.meal_name = meal_name; }

    public String getMeal_quantity() { return meal_quantity; }
    public void setMeal_quantity(String meal_quantity) { this.meal_quantity = meal_quantity; }

    public List<String> getIntegers() { return integers; }

    /**
     * Read on each call, so the getters always see the latest saved edits. A missing key gives
     * null, or 0.0 for the doubles.
     */
    private SharedPreferences profile() { return getSharedPreferences("ProTracker", MODE_PRIVATE); }
    public String getmProgram() { return profile().getString("Program", null); }
    public String getmActivity_level() { return profile().getString("Activity_level", null); }
    public String getmBirthdate() { return profile().getString("Birthday", null); }
    public String getmSex() { return profile().getString("Sex", null); }
    public String getmWeight() { return profile().getString("Weight", null); }
    public String getmGoalweight() { return profile().getString("Goal_weight", null); }
    /**
     * The writer must store Double.doubleToLongBits(value) with putLong, e.g. a height of 170.0. A
     * value saved as a float or string under this key makes getLong throw ClassCastException.
     */
    public double getmHeight() { return Double.longBitsToDouble(profile().getLong("Height", 0)); }
    public double getPA() { return Double.longBitsToDouble(profile().getLong("PA", 0)); }

    /**
     * Calling setAge(null) goes back to the stored age.
     */
    public String getAge() { return age != null ? age : profile().getString("Age", null); }
    public void setAge(String age) { this.age = age; }

    public double getWater_need() { return water_need; }
    public void setWater_need(double water_need) { this.water_need = water_need; }

    public String getDaily_points() { return daily_points; }
    public void setDaily_points(String daily_points) { this.daily_points = daily_points; }
    public void setDaily_remain_points(String daily_remain_points) { this.daily_remain_points = daily_remain_points; }

    public int getTotal_profile_point() { return total_profile_point; }
    public void setTotal_profile_point(int total_profile_point) { this.total_profile_point = total_profile_point; }

    public String getActivity_burn_points() { return activity_burn_points; }
    public void setActivity_burn_points(String activity_burn_points) { this.activity_burn_points = activity_burn_points; }

    public int getPass_weekly_point() { return pass_weekly_point; }
    public void setPass_weekly_point(int pass_weekly_point) { this.pass_weekly_point = pass_weekly_point; }

    public void setPoints(String points) { this.points = points; }

    public int getDelete_fav_track() { return delete_fav_track; }
    public void setDelete_fav_track(int delete_fav_track) { this.delete_fav_track = delete_fav_track; }
    public int getDelete_fev_track_activity() { return delete_fev_track_activity; }
    public void setDelete_fev_track_activity(int delete_fev_track_activity) { this.delete_fev_track_activity = delete_fev_track_activity; }
}
