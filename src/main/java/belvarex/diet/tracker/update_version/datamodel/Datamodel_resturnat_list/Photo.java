/*
 * Image data nested under a food item's photo key, package-private so only classes in this package
 * can name the type.
 */
package belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Photo {

    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: null, a String, a
     * Double, a Boolean, a List or a Map.
     */
    @SerializedName("highres")
    @Expose
    private Object highres;
    @SerializedName("is_user_uploaded")
    @Expose
    private Boolean isUserUploaded;
    @SerializedName("thumb")
    @Expose
    private String thumb;

    public Object getHighres() {
        return highres;
    }

    public Boolean getIsUserUploaded() {
        return isUserUploaded;
    }

    public String getThumb() {
        return thumb;
    }

    public void setHighres(Object highres) {
        this.highres = highres;
    }

    public void setIsUserUploaded(Boolean isUserUploaded) {
        this.isUserUploaded = isUserUploaded;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
