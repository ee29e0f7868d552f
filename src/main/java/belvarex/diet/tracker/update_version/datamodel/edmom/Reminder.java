/*
 * Plain mutable holder for one reminder row, with no field validated, so codes and strings are
 * stored exactly as given. Each setter assigns its field and returns the same instance, so a chain
 * such as new Reminder().setId(3).setTitle(t) fills it in one expression; getters hand the fields
 * back unchanged.
 */
package belvarex.diet.tracker.update_version.datamodel.edmom;

/**
 * One stored reminder (a row of ReminderDatabase.NOTIFICATIONS). Setters return this so a
 * reminder can be built in one chain.
 * type: "0" custom, "1"/"2" water, "3"/"4"/"5" breakfast/lunch/dinner, "6" weight.
 * repeatType: the codes of AlarmUtil.setNextAlarm (0 hourly, 1 daily, 2 weekly, 3 monthly, 8 yearly).
 * dateAndTime: the next firing time as DateAndTimeUtil.toStringDateAndTime writes it.
 * foreverState: "true" or "false".
 */
public class Reminder {

    /**
     * Unset ints stay 0 and unset Strings stay null, so a chain that skips setRepeatType leaves
     * repeatType at 0, the hourly code listed above.
     */
    private int id;
    private String title;
    private String content;
    private String dateAndTime;
    private int repeatType;
    /**
     * Held as the text "true" or "false", not a boolean; compare with equals, and expect null
     * until it is set.
     */
    private String foreverState;
    /**
     * numberToShow and numberShown are only stored here; nothing in this class compares them or
     * increments numberShown.
     */
    private int numberToShow;
    private int numberShown;
    private String icon;
    private String colour;
    private String type;
    private int interval;

    public int getId() {
        return id;
    }

    /**
     * Returns this rather than void so calls can be chained; each call overwrites the earlier
     * value.
     */
    public Reminder setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Reminder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public Reminder setContent(String content) {
        this.content = content;
        return this;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public Reminder setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
        return this;
    }

    public int getRepeatType() {
        return repeatType;
    }

    /**
     * Accepts any int; a value outside the listed codes is stored without complaint.
     */
    public Reminder setRepeatType(int repeatType) {
        this.repeatType = repeatType;
        return this;
    }

    public String getForeverState() {
        return foreverState;
    }

    public Reminder setForeverState(String foreverState) {
        this.foreverState = foreverState;
        return this;
    }

    public int getNumberToShow() {
        return numberToShow;
    }

    public Reminder setNumberToShow(int numberToShow) {
        this.numberToShow = numberToShow;
        return this;
    }

    public int getNumberShown() {
        return numberShown;
    }

    public Reminder setNumberShown(int numberShown) {
        this.numberShown = numberShown;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public Reminder setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getColour() {
        return colour;
    }

    public Reminder setColour(String colour) {
        this.colour = colour;
        return this;
    }

    public String getType() {
        return type;
    }

    public Reminder setType(String type) {
        this.type = type;
        return this;
    }

    public int getInterval() {
        return interval;
    }

    public Reminder setInterval(int interval) {
        this.interval = interval;
        return this;
    }
}
