/*
 * Holds an alternative serving measure: a label, a quantity and a serving weight. It has the same
 * fields as Custome_Food_Serving but is not Parcelable and has no initializers, so measure starts
 * null and both numbers start at 0.0.
 */
package belvarex.diet.tracker.update_version.datamodel;

public class Datamodel_alt_measure {
    private String measure;
    private double qty;
    private double serving_weight;

    public String getMeasure() {
        return measure;
    }

    public double getQty() {
        return qty;
    }

    public double getServing_weight() {
        return serving_weight;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setServing_weight(double serving_weight) {
        this.serving_weight = serving_weight;
    }
}
