/*
 * Holds a food_id and food_name pair as Strings with plain accessors; both are null until set and
 * are never checked.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

public class Datamodel_food_search {

    String food_id,food_name;

    public String getFood_id() {
        return food_id;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }
}
