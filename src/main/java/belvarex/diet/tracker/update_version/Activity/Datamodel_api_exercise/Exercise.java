/*
 * Gson binding for one entry of the exercise reply: each field is filled from the JSON key named
 * in its @SerializedName, and a key missing from the reply leaves its boxed field null rather than
 * zero.
 */
package belvarex.diet.tracker.update_version.Activity.Datamodel_api_exercise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exercise of a natural/exercise reply: its name, MET value and duration in minutes.
 */
public class Exercise {

    @SerializedName("tag_id")
    @Expose
    private Integer tagId;
    @SerializedName("user_input")
    @Expose
    private String userInput;
    /**
     * Boxed Integer, so callers must null-check before unboxing, or a reply without duration_min
     * throws a NullPointerException.
     */
    @SerializedName("duration_min")
    @Expose
    private Integer durationMin;
    @SerializedName("met")
    @Expose
    private Double met;
    /**
     * Calories for this entry as computed by the service; held as a Double, so a fractional value
     * such as 245.7 is kept whole.
     */
    @SerializedName("nf_calories")
    @Expose
    private Double nfCalories;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getUserInput() {
        return userInput;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    public Integer getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(Integer durationMin) {
        this.durationMin = durationMin;
    }

    public Double getMet() {
        return met;
    }

    public void setMet(Double met) {
        this.met = met;
    }

    public Double getNfCalories() {
        return nfCalories;
    }

    public void setNfCalories(Double nfCalories) {
        this.nfCalories = nfCalories;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
