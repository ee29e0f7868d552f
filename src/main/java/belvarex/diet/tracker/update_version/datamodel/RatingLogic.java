/*
 * Gson data class for a JSON object with the keys signUpOffer, showRating, dismissCount and
 * subsriptionType, each read into a String. The SerializedName strings are what must match the
 * JSON keys. @Expose only has an effect when the Gson instance is built to skip unannotated
 * fields.
 */
package belvarex.diet.tracker.update_version.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingLogic {

@SerializedName("signUpOffer")
@Expose
private String signUpOffer;
@SerializedName("showRating")
@Expose
private String showRating;
    @SerializedName("dismissCount")
    @Expose
    private String dismissCount;
    /**
     * The key is spelled subsriptionType here. Changing this string would stop the field from
     * matching the key in the JSON it reads.
     */
    @SerializedName("subsriptionType")
    @Expose
    private String subsriptionType;

    public String getDismissCount() {
        return dismissCount;
    }

    public void setDismissCount(String dismissCount) {
        this.dismissCount = dismissCount;
    }

public String getSignUpOffer() {
return signUpOffer;
}

public void setSignUpOffer(String signUpOffer) {
this.signUpOffer = signUpOffer;
}

public String getShowRating() {
    return showRating;
}

public void setShowRating(String showRating) {
    this.showRating = showRating;
}

    public String getSubsriptionType() {
        return subsriptionType;
    }

    public void setSubsriptionType(String subsriptionType) {
        this.subsriptionType = subsriptionType;
    }
}
