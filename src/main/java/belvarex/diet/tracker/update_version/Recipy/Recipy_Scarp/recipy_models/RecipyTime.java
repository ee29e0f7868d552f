/*
 * Gson model for a JSON time object with the keys "cook", "prep" and "total". The fields are
 * Integer, so any key missing from the response leaves its field null.
 */
package belvarex.diet.tracker.update_version.Recipy.Recipy_Scarp.recipy_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipyTime {

    @SerializedName("cook")
    @Expose
    private Integer cook;
    @SerializedName("prep")
    @Expose
    private Integer prep;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getCook() {
        return cook;
    }

    public void setCook(Integer cook) {
        this.cook = cook;
    }

    public Integer getPrep() {
        return prep;
    }

    public void setPrep(Integer prep) {
        this.prep = prep;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
