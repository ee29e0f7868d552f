/*
 * Gson fills one alternative serving measure of a food from the nutrition reply; all values are
 * boxed, so a missing key stays null.
 */
package belvarex.diet.tracker.update_version.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Another serving measure of a food: qty of measure weighs servingWeight grams.
 */
public class AltMeasure {

    /**
     * Grams for qty units of measure: with qty 2 and servingWeight 100, one unit weighs 100 / 2 =
     * 50 g.
     */
    @SerializedName("serving_weight")
    @Expose
    private Double servingWeight;
    @SerializedName("measure")
    @Expose
    private String measure;
    @SerializedName("seq")
    @Expose
    private Integer seq;
    @SerializedName("qty")
    @Expose
    private Double qty;

    /**
     * Gson uses this no-argument constructor to create instances.
     */
    public AltMeasure() {
    }

    /**
     * seq is taken as a primitive int and boxed, so this constructor cannot set it to null, unlike
     * setSeq.
     */
    public AltMeasure(Double servingWeight, String measure, int seq, Double qty) {
        this.servingWeight = servingWeight;
        this.measure = measure;
        this.seq = seq;
        this.qty = qty;
    }

    public Double getServingWeight() {
        return servingWeight;
    }

    public void setServingWeight(Double servingWeight) {
        this.servingWeight = servingWeight;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }
}
