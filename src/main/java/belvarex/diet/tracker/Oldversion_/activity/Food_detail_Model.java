/*
 * Holds a food's name and its contents text as two mutable strings, which the constructor sets
 * together and the getters and setters read or replace one at a time.
 */
package belvarex.diet.tracker.Oldversion_.activity;

public class Food_detail_Model {

String food_name_text;
    String food_contain_text;

    public Food_detail_Model(String food_name,String food_contain){
    this.food_name_text=food_name;
    this.food_contain_text=food_contain;
    }

    public String getFood_contain_text() {
        return food_contain_text;
    }

    public String getFood_name_text() {
        return food_name_text;
    }

    public void setFood_contain_text(String food_contain_text) {
        this.food_contain_text = food_contain_text;
    }

    public void setFood_name_text(String food_name_text) {
        this.food_name_text = food_name_text;
    }
}
