package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One nutrient of an Edamam recipe (label, quantity, unit), as stored under its key in
 * totalNutrients (amount) and totalDaily (percent of the daily value). Fields are null when absent
 * from the JSON; quantity is boxed, so check it before unboxing.
 */
@SuppressWarnings("ALL")
public class Nutrient implements Serializable {

    /**
     * The subclasses add no fields, so every nutrient key parses into these same three.
     */
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Boxed so an absent quantity stays null rather than 0; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("quantity")
    @Expose
    private Double quantity;
    @SerializedName("unit")
    @Expose
    private String unit;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
