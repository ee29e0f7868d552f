/*
 * One parsed ingredient of a recipe: the raw text plus quantity, measure, food name and weight,
 * each read by Gson from the key matching its field name.
 */
package belvarex.diet.tracker.update_version.datamodel.edmom;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Ingredient implements Serializable {

    @Expose
    private String text;
    /**
     * quantity and weight are boxed Doubles, so an omitted key gives null, and unboxing that null
     * in arithmetic throws NullPointerException.
     */
    @Expose
    private Double quantity;
    @Expose
    private String measure;
    @Expose
    private String food;
    @Expose
    private Double weight;


    public String getText() {
        return text;
    }

    public Double getQuantity() {
        return quantity;
    }

    public String getMeasure() {
        return measure;
    }

    public String getFood() {
        return food;
    }

    public Double getWeight() {
        return weight;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }


}
