package belvarex.diet.tracker.update_version.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list.Branded;

/**
 * Reply of the nutrition service's search/instant call: common foods and branded (grocery and
 * restaurant) items whose name matches the typed text.
 */
public class Datamodel_search {

    /**
     * null when the reply has no "common" key. Check it separately from branded, since either list
     * may be missing.
     */
    @SerializedName("common")
    @Expose
    private List<Food> common = null;
    /**
     * The branded items use the Branded model, not Food, so they are read differently.
     */
    @SerializedName("branded")
    @Expose
    private List<Branded> branded = null;

    public List<Food> getCommon() {
        return common;
    }

    public void setCommon(List<Food> common) {
        this.common = common;
    }

    public List<Branded> getBranded() {
        return branded;
    }

    public void setBranded(List<Branded> branded) {
        this.branded = branded;
    }
}
