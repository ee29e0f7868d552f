/*
 * Gson fills one food of a nutrition reply by the serialized names below: its name and brand, its
 * serving, the headline nutrient amounts, the full nutrient list and other measures. Values come
 * in from the reply and go out through the getters; the class does no arithmetic itself.
 */
package belvarex.diet.tracker.update_version.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One food of a nutrition reply. The nf_ amounts are for servingQty servingUnit, which weighs
 * servingWeightGrams grams; boxed, so a value the service leaves out stays null.
 */
public class Food {

    @SerializedName("food_name")
    @Expose
    private String foodName;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    /**
     * The id that Api.getbrand_nutrition sends as nix_item_id to fetch this item's nutrients; null
     * when the reply gives none.
     */
    @SerializedName("nix_item_id")
    @Expose
    private String nixItemId;
    /**
     * With servingQty 1.5 and servingUnit "cup", the nf_ amounts describe one and a half cups.
     */
    @SerializedName("serving_qty")
    @Expose
    private Double servingQty;
    @SerializedName("serving_unit")
    @Expose
    private String servingUnit;
    /**
     * Dividing an amount by this weight scales it to grams: 95 kcal for a 182 g serving is 95 *
     * 100 / 182 ≈ 52 kcal per 100 g. Unboxing a null weight throws NullPointerException, and a
     * zero weight gives Infinity.
     */
    @SerializedName("serving_weight_grams")
    @Expose
    private Double servingWeightGrams;
    /**
     * Each nf_ getter returns null rather than 0 for a missing key, so unboxing into a double
     * needs a null check first.
     */
    @SerializedName("nf_calories")
    @Expose
    private Double nfCalories;
    @SerializedName("nf_total_fat")
    @Expose
    private Double nfTotalFat;
    @SerializedName("nf_saturated_fat")
    @Expose
    private Double nfSaturatedFat;
    @SerializedName("nf_cholesterol")
    @Expose
    private Double nfCholesterol;
    @SerializedName("nf_sodium")
    @Expose
    private Double nfSodium;
    @SerializedName("nf_total_carbohydrate")
    @Expose
    private Double nfTotalCarbohydrate;
    @SerializedName("nf_dietary_fiber")
    @Expose
    private Double nfDietaryFiber;
    @SerializedName("nf_sugars")
    @Expose
    private Double nfSugars;
    @SerializedName("nf_protein")
    @Expose
    private Double nfProtein;
    @SerializedName("nf_potassium")
    @Expose
    private Double nfPotassium;
    /**
     * Each entry pairs an attr_id with its value; the list stays null when the reply has no
     * full_nutrients key.
     */
    @SerializedName("full_nutrients")
    @Expose
    private List<FullNutrient> fullNutrients = null;
    /**
     * Each AltMeasure carries its own gram weight, so a quantity in another unit can be converted
     * to servingUnit amounts through grams.
     */
    @SerializedName("alt_measures")
    @Expose
    private List<AltMeasure> altMeasures = null;

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getNixItemId() {
        return nixItemId;
    }

    public void setNixItemId(String nixItemId) {
        this.nixItemId = nixItemId;
    }

    public Double getServingQty() {
        return servingQty;
    }

    public void setServingQty(Double servingQty) {
        this.servingQty = servingQty;
    }

    public String getServingUnit() {
        return servingUnit;
    }

    public void setServingUnit(String servingUnit) {
        this.servingUnit = servingUnit;
    }

    public Double getServingWeightGrams() {
        return servingWeightGrams;
    }

    public void setServingWeightGrams(Double servingWeightGrams) {
        this.servingWeightGrams = servingWeightGrams;
    }

    public Double getNfCalories() {
        return nfCalories;
    }

    public void setNfCalories(Double nfCalories) {
        this.nfCalories = nfCalories;
    }

    public Double getNfTotalFat() {
        return nfTotalFat;
    }

    public void setNfTotalFat(Double nfTotalFat) {
        this.nfTotalFat = nfTotalFat;
    }

    public Double getNfSaturatedFat() {
        return nfSaturatedFat;
    }

    public void setNfSaturatedFat(Double nfSaturatedFat) {
        this.nfSaturatedFat = nfSaturatedFat;
    }

    public Double getNfCholesterol() {
        return nfCholesterol;
    }

    public void setNfCholesterol(Double nfCholesterol) {
        this.nfCholesterol = nfCholesterol;
    }

    public Double getNfSodium() {
        return nfSodium;
    }

    public void setNfSodium(Double nfSodium) {
        this.nfSodium = nfSodium;
    }

    public Double getNfTotalCarbohydrate() {
        return nfTotalCarbohydrate;
    }

    public void setNfTotalCarbohydrate(Double nfTotalCarbohydrate) {
        this.nfTotalCarbohydrate = nfTotalCarbohydrate;
    }

    public Double getNfDietaryFiber() {
        return nfDietaryFiber;
    }

    public void setNfDietaryFiber(Double nfDietaryFiber) {
        this.nfDietaryFiber = nfDietaryFiber;
    }

    public Double getNfSugars() {
        return nfSugars;
    }

    public void setNfSugars(Double nfSugars) {
        this.nfSugars = nfSugars;
    }

    public Double getNfProtein() {
        return nfProtein;
    }

    public void setNfProtein(Double nfProtein) {
        this.nfProtein = nfProtein;
    }

    public Double getNfPotassium() {
        return nfPotassium;
    }

    public void setNfPotassium(Double nfPotassium) {
        this.nfPotassium = nfPotassium;
    }

    /**
     * Getters return the held lists themselves, so changes a caller makes to them also change this
     * food.
     */
    public List<FullNutrient> getFullNutrients() {
        return fullNutrients;
    }

    public void setFullNutrients(List<FullNutrient> fullNutrients) {
        this.fullNutrients = fullNutrients;
    }

    public List<AltMeasure> getAltMeasures() {
        return altMeasures;
    }

    public void setAltMeasures(List<AltMeasure> altMeasures) {
        this.altMeasures = altMeasures;
    }
}
