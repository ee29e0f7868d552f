/*
 * Gson maps one JSON response object onto this class. The keys "message", "status_list" and
 * "recipe" fill the matching fields, and the nested "recipe" object becomes a Recipe_search.
 */
package belvarex.diet.tracker.update_version.Recipy.Recipy_Scarp.recipy_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Example {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is an Integer, not an int, so a response that lacks "status_list" leaves it null
     * instead of 0.
     */
    @SerializedName("status_list")
    @Expose
    private Integer statusList;
    @SerializedName("recipe")
    @Expose
    private Recipe_search recipe;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatusList() {
        return statusList;
    }

    public void setStatusList(Integer statusList) {
        this.statusList = statusList;
    }

    public Recipe_search getRecipe() {
        return recipe;
    }

    public void setRecipe(Recipe_search recipe) {
        this.recipe = recipe;
    }

}
