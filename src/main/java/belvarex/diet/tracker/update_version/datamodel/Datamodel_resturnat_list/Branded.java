/*
 * Holds one branded food item read from JSON by Gson, with each field bound to a snake_case key
 * through @SerializedName and reached through plain getters and setters that add no checks. Nested
 * data comes in as a Photo object and a list of FullNutrient entries, which Gson builds from the
 * matching JSON object and array. Every numeric field is a boxed type, so a key missing from the
 * JSON leaves the field null rather than zero, and callers must null-check before unboxing.
 */
package belvarex.diet.tracker.update_version.datamodel.Datamodel_resturnat_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class Branded {

    @SerializedName("nf_calories")
    @Expose
    private Double nfCalories;
    @SerializedName("serving_unit")
    @Expose
    private String servingUnit;
    @SerializedName("nix_brand_id")
    @Expose
    private String nixBrandId;
    @SerializedName("brand_name_item_name")
    @Expose
    private String brandNameItemName;
    @SerializedName("serving_qty")
    @Expose
    private Double servingQty;
    @SerializedName("nix_item_id")
    @Expose
    private String nixItemId;
    @SerializedName("photo")
    @Expose
    private Photo photo;
    /**
     * Integer, so Gson accepts whole-number values only; a JSON value such as 1.5 makes parsing
     * fail with JsonSyntaxException.
     */
    @SerializedName("region")
    @Expose
    private Integer region;
    @SerializedName("brand_type")
    @Expose
    private Integer brandType;
    @SerializedName("food_name")
    @Expose
    private String foodName;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    /**
     * Gson maps a JSON number such as 28 or 28.35 into this Double, while a JSON null or a missing
     * key leaves it null.
     */
    @SerializedName("serving_weight_grams")
    @Expose
    private Double servingWeightGrams;
    /**
     * Starts as null, so an item whose JSON lacks full_nutrients keeps a null list, not an empty
     * one; iterate only after a null check.
     */
    @SerializedName("full_nutrients")
    @Expose
    private List<FullNutrient> fullNutrients = null;
    @SerializedName("locale")
    @Expose
    private String locale;

    public Double getNfCalories() {
        return nfCalories;
    }

    public String getServingUnit() {
        return servingUnit;
    }

    public String getNixBrandId() {
        return nixBrandId;
    }

    public String getBrandNameItemName() {
        return brandNameItemName;
    }

    public Double getServingQty() {
        return servingQty;
    }

    public String getNixItemId() {
        return nixItemId;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Integer getRegion() {
        return region;
    }

    public Integer getBrandType() {
        return brandType;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getBrandName() {
        return brandName;
    }

    public Double getServingWeightGrams() {
        return servingWeightGrams;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * object.
     */
    public List<FullNutrient> getFullNutrients() {
        return fullNutrients;
    }

    public String getLocale() {
        return locale;
    }

    public void setNfCalories(Double nfCalories) {
        this.nfCalories = nfCalories;
    }

    public void setServingUnit(String servingUnit) {
        this.servingUnit = servingUnit;
    }

    public void setNixBrandId(String nixBrandId) {
        this.nixBrandId = nixBrandId;
    }

    public void setBrandNameItemName(String brandNameItemName) {
        this.brandNameItemName = brandNameItemName;
    }

    public void setServingQty(Double servingQty) {
        this.servingQty = servingQty;
    }

    public void setNixItemId(String nixItemId) {
        this.nixItemId = nixItemId;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public void setBrandType(Integer brandType) {
        this.brandType = brandType;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setServingWeightGrams(Double servingWeightGrams) {
        this.servingWeightGrams = servingWeightGrams;
    }

    public void setFullNutrients(List<FullNutrient> fullNutrients) {
        this.fullNutrients = fullNutrients;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }


}
