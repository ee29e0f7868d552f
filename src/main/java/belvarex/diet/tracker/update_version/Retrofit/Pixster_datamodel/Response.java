package belvarex.diet.tracker.update_version.Retrofit.Pixster_datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one question of a Question page, mapped by the serialized names below (the keys
 * the forum's Qpagination.php sends). A blank instance is the list's loading footer, so every
 * field may be null.
 */
public class Response {

    /**
     * The JSON keys are case-sensitive ("Qid", "Qtype", "Datetime"). Renaming a field keeps the
     * mapping, but changing a serialized name breaks it.
     */
    @SerializedName("Qid")
    @Expose
    private String qid;
    @SerializedName("topic")
    @Expose
    private String topic;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("Qtype")
    @Expose
    private String qtype;
    /**
     * Kept as the text the server sends; not parsed into a date here.
     */
    @SerializedName("Datetime")
    @Expose
    private String datetime;
    @SerializedName("reply")
    @Expose
    private String reply;
    /** The poster's picture URL, or Config.forum_default_picture() when they have none. */
    @SerializedName("profile")
    @Expose
    private String profile;
    /** The question's picture URL, or "" when it has none. */
    @SerializedName("q_image")
    @Expose
    private String qImage;

    /**
     * There are no setters, so only Gson fills these. On the loading footer every getter returns
     * null, so callers must check before use.
     */
    public String getQid() {
        return qid;
    }

    public String getTopic() {
        return topic;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getQtype() {
        return qtype;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getReply() {
        return reply;
    }

    public String getProfile() {
        return profile;
    }

    public String getQImage() {
        return qImage;
    }
}
