/*
 * Gson data holder for one entry of the locations reply. Each JSON key named in @SerializedName
 * fills the field below it, and the getters and setters read and write those fields with no checks
 * or conversion.
 */
package belvarex.diet.tracker.update_version.datamodel.Resturant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One restaurant near the user, from the nutrition service's locations call; its name is the brand
 * whose items Resturant_list_activity lists.
 */
public class Location {

    /**
     * A key missing from the reply leaves its field null; brand_id is read as text, not a number.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * lat, lng and distance_km are boxed Doubles, so each stays null when the reply omits it;
     * check before unboxing to double.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("distance_km")
    @Expose
    private Double distanceKm;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    /**
     * Returns the distance as sent by the service, unrounded, or null if distance_km was absent.
     */
    public Double getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(Double distanceKm) {
        this.distanceKm = distanceKm;
    }
}
