/*
 * Wraps one Recipe together with two boxed flags, bookmarked and bought, as a single element of
 * the hits list.
 */
package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Hit implements Serializable {

    @Expose
    private Recipe recipe;
    /**
     * Boxed Booleans stay null when the JSON omits the key, so compare with Boolean.TRUE.equals
     * rather than unboxing.
     */
    @Expose
    private Boolean bookmarked;
    @Expose
    private Boolean bought;

    public Recipe getRecipe() {
        return recipe;
    }

    public Boolean getBookmarked() {
        return bookmarked;
    }

    public Boolean getBought() {
        return bought;
    }

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    public void setBookmarked(Boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setBought(Boolean bought) {
        this.bought = bought;
    }
}
