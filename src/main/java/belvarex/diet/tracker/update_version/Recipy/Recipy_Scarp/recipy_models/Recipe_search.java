/*
 * Gson maps the scraper reply's recipe object onto these fields by the serialized names; any key
 * the reply leaves out stays null.
 */
package belvarex.diet.tracker.update_version.Recipy.Recipy_Scarp.recipy_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "recipe" object of the scraper's JSON reply (Example.getRecipe()): the scraped page's title,
 * yield, address and photo, and its timing block.
 */
public class Recipe_search {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as the text the reply sends and not parsed into a number.
     */
    @SerializedName("yield")
    @Expose
    private String yield;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("photo_url")
    @Expose
    private String photoUrl;
    /**
     * The nested time object, read into RecipyTime; it is null when the reply has no "time" key,
     * so check it before reading from it.
     */
    @SerializedName("time")
    @Expose
    private RecipyTime time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public RecipyTime getTime() {
        return time;
    }

    public void setTime(RecipyTime time) {
        this.time = time;
    }
}
