package belvarex.diet.tracker.update_version.Utils_Reminder;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for reminders. A reminder's time is stored as "yyyyMMddHHmm" (for example
 * "202403050830"), which the reminder table keeps in an INTEGER column so that it sorts by time.
 */
public class DateAndTimeUtil {

    /**
     * Twelve digits. Changing this pattern breaks the parsing and the sort order of every stored
     * value.
     */
    private static final String DATE_AND_TIME_PATTERN = "yyyyMMddHHmm";
    private static final String READABLE_DAY_MONTH_PATTERN = "d MMMM";
    private static final String READABLE_DAY_MONTH_YEAR_PATTERN = "d MMMM yyyy";
    private static final String READABLE_TIME_24_PATTERN = "HH:mm";
    private static final String READABLE_TIME_12_PATTERN = "h:mm a";

    /**
     * The stored form of the calendar's time, for example "202403050830". Seconds are dropped.
     */
    public static String toStringDateAndTime(Calendar calendar) {
        // Locale.US keeps the digits ASCII, so the value stays numeric in every locale.
        return new SimpleDateFormat(DATE_AND_TIME_PATTERN, Locale.US).format(calendar.getTime());
    }

    /**
     * Reads a stored time back into a calendar (seconds 0). An empty or malformed value gives the
     * current time, so callers always get a calendar.
     */
    public static Calendar parseDateAndTime(String dateAndTime) {
        Calendar calendar = Calendar.getInstance();
        // A null or blank value gives the current time instead of an exception.
        if (dateAndTime == null || dateAndTime.trim().isEmpty()) {
            return calendar;
        }
        try {
            // Locale.US matches the way toStringDateAndTime writes the value, so ASCII digits
            // parse in every locale.
            Date date = new SimpleDateFormat(DATE_AND_TIME_PATTERN, Locale.US).parse(dateAndTime.trim());
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            Log.e("DateAndTimeUtil", "parseDateAndTime: " + dateAndTime, e);
        }
        return calendar;
    }

    /**
     * Day and month, for example "5 March"; the year is added when it is not the current one
     * ("5 March 2025").
     */
    public static String toStringReadableDate(Calendar calendar) {
        // Only the year is compared, so a date in another year always shows its year, even when it
        // is one day away.
        String pattern = calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                ? READABLE_DAY_MONTH_PATTERN : READABLE_DAY_MONTH_YEAR_PATTERN;
        // The default locale is used here, unlike the stored form, because this text is shown to
        // the user.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Time of day in the device's 12/24-hour setting, for example "08:30" or "8:30 AM".
     */
    public static String toStringReadableTime(Calendar calendar, Context context) {
        String pattern = DateFormat.is24HourFormat(context) ? READABLE_TIME_24_PATTERN : READABLE_TIME_12_PATTERN;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The seven week-day names starting with Sunday, so index = Calendar.DAY_OF_WEEK - 1.
     */
    public static String[] getWeekDays() {
        // DateFormatSymbols leaves index 0 empty and puts Sunday at Calendar.SUNDAY (1).
        String[] days = DateFormatSymbols.getInstance().getWeekdays();
        // The end index of copyOfRange is exclusive: SATURDAY (7) + 1 takes indexes 1 to 7, which
        // is seven names.
        return Arrays.copyOfRange(days, Calendar.SUNDAY, Calendar.SATURDAY + 1);
    }

    /**
     * The seven short week-day names ("Sun" … "Sat"), in the same order as getWeekDays.
     */
    public static String[] getShortWeekDays() {
        String[] days = DateFormatSymbols.getInstance().getShortWeekdays();
        return Arrays.copyOfRange(days, Calendar.SUNDAY, Calendar.SATURDAY + 1);
    }
}
