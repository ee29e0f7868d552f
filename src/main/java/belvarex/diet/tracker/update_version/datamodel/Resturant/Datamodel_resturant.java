package belvarex.diet.tracker.update_version.datamodel.Resturant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the nutrition service's locations call: the restaurants near a point, nearest first.
 */
public class Datamodel_resturant {

    /**
     * Stays null, not empty, when the reply has no "locations" key, so callers must check it.
     */
    @SerializedName("locations")
    @Expose
    private List<Location> locations = null;

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }
}
