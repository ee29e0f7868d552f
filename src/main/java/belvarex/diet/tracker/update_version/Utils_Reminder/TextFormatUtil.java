/*
 * Builds localized reminder repeat descriptions: an interval with a pluralized unit, and a list of
 * the selected short weekday names.
 */
package belvarex.diet.tracker.update_version.Utils_Reminder;

import android.content.Context;

import belvarex.diet.tracker.R;

public class TextFormatUtil {

    public static String formatAdvancedRepeatText(Context context, int repeatType, int interval) {
        String intervalText;
        // Repeat codes match AlarmUtil.setNextAlarm; the default branch covers 0, 4–7 and any
        // unknown code, all labelled as hours. getQuantityString picks the plural form from
        // interval, for example singular for 1.
        switch (repeatType) {
            case 1:
                intervalText = context.getResources().getQuantityString(R.plurals.day, interval);
                break;
            case 2:
                intervalText = context.getResources().getQuantityString(R.plurals.week, interval);
                break;
            case 3:
                intervalText = context.getResources().getQuantityString(R.plurals.month, interval);
                break;
            case 8:
                intervalText = context.getResources().getQuantityString(R.plurals.year, interval);
                break;
            default:
                intervalText = context.getResources().getQuantityString(R.plurals.hour, interval);
                break;
        }
        return context.getString(R.string.repeats_every, interval, intervalText);
    }

    public static String formatDaysOfWeekText(Context context, boolean[] days) {
        String[] week = DateAndTimeUtil.getShortWeekDays();
        StringBuilder daysString = new StringBuilder();
        daysString.append(context.getString(R.string.repeats_on)).append(" ");
        // Index i of days maps to week[i], so days must not be longer than the weekday array. The
        // result keeps a trailing space, and with no day selected it is just the prefix plus a
        // space.
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                daysString.append(week[i]).append(" ");
            }
        }
        return daysString.toString();
    }
}
