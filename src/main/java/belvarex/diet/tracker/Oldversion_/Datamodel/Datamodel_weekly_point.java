/*
 * Holds weekly point data: two int extras plus date, week_of_year, year and weekly_points as
 * Strings, each with plain accessors.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

public class Datamodel_weekly_point {
    /**
     * The int extras default to 0 when unset, unlike the String fields, which default to null.
     */
    int extra_point,
            extra_calories;

    public int getExtra_calories() {
        return extra_calories;
    }

    public void setExtra_calories(int extra_calories) {
        this.extra_calories = extra_calories;
    }

    public int getExtra_point() {
        return extra_point;
    }

    public void setExtra_point(int extra_point) {
        this.extra_point = extra_point;
    }

    /**
     * week_of_year and year are text, so comparing them as strings puts "10" before "9"; parse
     * them before any numeric comparison.
     */
    String  date,
    week_of_year,
    year,
    weekly_points;
     public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek_of_year() {
        return week_of_year;
    }

    public void setWeek_of_year(String week_of_year) {
        this.week_of_year = week_of_year;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getWeekly_points() {
        return weekly_points;
    }

    public void setWeekly_points(String weekly_points) {
        this.weekly_points = weekly_points;
    }

}
