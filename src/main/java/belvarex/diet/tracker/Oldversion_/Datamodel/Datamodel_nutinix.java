/*
 * Holds one food item's name, brand, ID, calories, points, serving quantity and serving unit as
 * Strings, with plain accessors and no conversion or validation.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

public class Datamodel_nutinix {

/**
 * All seven fields are package-private Strings that are null until set; calories and points stay
 * text even when they hold numbers.
 */
String calories,points,
        item_name,brand_name,item_id,serving_qty,serving_unit;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * The Serving_Qty accessors capitalise Qty while the field is serving_qty.
     */
    public String getServing_Qty() {
        return serving_qty;
    }

    public void setServing_Qty(String serving_Qty) {
        this.serving_qty = serving_Qty;
    }

    public String getServing_unit() {
        return serving_unit;
    }

    public void setServing_unit(String serving_unit) {
        this.serving_unit = serving_unit;
    }


    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }



    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }


    public String getItem_name() {

        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }
}
