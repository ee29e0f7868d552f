/*
 * Holds one favourite recipe's values for passing between the favourites table and the screens
 * that show it; each value is set and read one by one through the accessors.
 */
package belvarex.diet.tracker.update_version.Recipy;

/**
 * A favourite recipe as stored in the Fav_Recipy table: name, source, uri, nutrient totals and image.
 */
public class Datamodel_recipy_fav {
    /**
     * Every field is a String, the nutrient totals included, so numbers are kept as text and must
     * be parsed by whoever computes with them. A field never set stays null. The fields are
     * package-private, so code in this package can also read them directly.
     */
    String name, r_brand, r_uri, r_cal, r_carbs, r_fat, r_fiber, r_fasat, r_sugar, r_procnt, r_image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getR_brand() {
        return r_brand;
    }

    public void setR_brand(String r_brand) {
        this.r_brand = r_brand;
    }

    public String getR_uri() {
        return r_uri;
    }

    public void setR_uri(String r_uri) {
        this.r_uri = r_uri;
    }

    public String getR_cal() {
        return r_cal;
    }

    public void setR_cal(String r_cal) {
        this.r_cal = r_cal;
    }

    public String getR_carbs() {
        return r_carbs;
    }

    public void setR_carbs(String r_carbs) {
        this.r_carbs = r_carbs;
    }

    public String getR_fat() {
        return r_fat;
    }

    public void setR_fat(String r_fat) {
        this.r_fat = r_fat;
    }

    public String getR_fiber() {
        return r_fiber;
    }

    public void setR_fiber(String r_fiber) {
        this.r_fiber = r_fiber;
    }

    public String getR_fasat() {
        return r_fasat;
    }

    public void setR_fasat(String r_fasat) {
        this.r_fasat = r_fasat;
    }

    public String getR_sugar() {
        return r_sugar;
    }

    public void setR_sugar(String r_sugar) {
        this.r_sugar = r_sugar;
    }

    public String getR_procnt() {
        return r_procnt;
    }

    public void setR_procnt(String r_procnt) {
        this.r_procnt = r_procnt;
    }

    public String getR_image() {
        return r_image;
    }

    public void setR_image(String r_image) {
        this.r_image = r_image;
    }
}
