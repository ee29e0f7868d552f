package belvarex.diet.tracker.update_version.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the nutrition service's food calls (natural/nutrients, search/item): the matched foods.
 */
public class Datamodel_retro {

    /**
     * The field is named contacts but maps the "foods" key. It is null, not empty, when the reply
     * has no foods.
     */
    @SerializedName("foods")
    @Expose
    private List<Food> contacts = null;

    public List<Food> getContacts() {
        return contacts;
    }

    public void setContacts(List<Food> contacts) {
        this.contacts = contacts;
    }
}
