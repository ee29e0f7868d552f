/*
 * One recipe from a search hit, filled in by Gson with each field bound to the JSON key of the
 * same name. Text fields, label lists and the ingredient lists come first; calories, totalWeight
 * and totalTime give totals; totalNutrients, totalDaily and the digest list give the nutrient
 * breakdown, where digest nests Digest and then Sub entries. Nothing is computed here: every
 * accessor returns or replaces the stored value as is. Java serialization of the whole graph
 * succeeds only if TotalNutrients, TotalDaily and all list elements are serializable at runtime.
 */
package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class Recipe implements Serializable {

    @Expose
    private String uri;
    @Expose
    private String label;
    @Expose
    private String image;
    @Expose
    private String source;
    @Expose
    private String url;
    @Expose
    private String shareAs;
    /**
     * Primitive double, unlike the boxed fields: an omitted key leaves 0.0, not null, and dividing
     * by it gives Infinity or NaN instead of throwing, e.g. 1200.0 / 0.0 is Infinity.
     */
    @Expose
    private double yield;
    @Expose
    private List<String> dietLabels;
    @Expose
    private List<String> healthLabels;
    /**
     * Elements of a List<Object> get their Java type from the JSON value, so a string becomes a
     * String and an object becomes a Map.
     */
    @Expose
    private List<Object> cautions;
    /**
     * ingredientLines holds raw strings while ingredients holds parsed Ingredient objects; nothing
     * here keeps the two lists the same length.
     */
    @Expose
    private List<String> ingredientLines;
    @Expose
    private List<Ingredient> ingredients;
    @Expose
    private Double calories;
    @Expose
    private Double totalWeight;
    /**
     * Long accepts whole JSON numbers only; a value like 12.5 fails parsing.
     */
    @Expose
    private Long totalTime;
    @Expose
    private TotalNutrients totalNutrients;
    @Expose
    private TotalDaily totalDaily;
    @Expose
    private List<Digest> digest;

    public String getUri() {
        return uri;
    }

    public String getLabel() {
        return label;
    }

    public String getImage() {
        return image;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getShareAs() {
        return shareAs;
    }

    public double getYield() {
        return yield;
    }

    public List<String> getDietLabels() {
        return dietLabels;
    }

    public List<String> getHealthLabels() {
        return healthLabels;
    }

    public List<Object> getCautions() {
        return cautions;
    }

    public List<String> getIngredientLines() {
        return ingredientLines;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public Double getCalories() {
        return calories;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public TotalNutrients getTotalNutrients() {
        return totalNutrients;
    }

    public TotalDaily getTotalDaily() {
        return totalDaily;
    }

    public List<Digest> getDigest() {
        return digest;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareAs(String shareAs) {
        this.shareAs = shareAs;
    }

    public void setYield(double yield) {
        this.yield = yield;
    }

    public void setDietLabels(List<String> dietLabels) {
        this.dietLabels = dietLabels;
    }

    public void setHealthLabels(List<String> healthLabels) {
        this.healthLabels = healthLabels;
    }

    public void setCautions(List<Object> cautions) {
        this.cautions = cautions;
    }

    public void setIngredientLines(List<String> ingredientLines) {
        this.ingredientLines = ingredientLines;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalNutrients(TotalNutrients totalNutrients) {
        this.totalNutrients = totalNutrients;
    }

    public void setTotalDaily(TotalDaily totalDaily) {
        this.totalDaily = totalDaily;
    }

    public void setDigest(List<Digest> digest) {
        this.digest = digest;
    }

}
