/*
 * Gson data class that holds the restrictRecipe array of strings from a JSON object.
 */
package belvarex.diet.tracker.update_version.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseBlock {
    @SerializedName("restrictRecipe")
    @Expose
    private List<String> restrictRecipe = new ArrayList<String>();

    public List<String> getRestrictRecipe() {
        return restrictRecipe;
    }

    public void setRestrictRecipe(List<String> restrictRecipe) {
        this.restrictRecipe = restrictRecipe;
    }

}
