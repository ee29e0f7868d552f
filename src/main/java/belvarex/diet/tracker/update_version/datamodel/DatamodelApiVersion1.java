/*
 * Holds one food item's names, ids and nutrition values, all as Strings, together with quick-food
 * log data, serving options, a selection flag and three point scores. Most members are plain
 * accessors. setSmart_points, setPlus_points and setClassic_points throw away their argument and
 * compute the score from nutrient fields through Utils, so the nutrient setters must run first.
 * Fields that are never set stay null, except the ints, which stay 0, and isChecked, which stays
 * false.
 */
package belvarex.diet.tracker.update_version.datamodel;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.update_version.Utils.Utils;

public class DatamodelApiVersion1 {
private String item_name,brand_name,brand_id,new_meal_name,nf_calcium_dv,Text,serving_container;
private String meal_name,nx_item_id,nf_trans_fatty_acid,nf_calories;
private String nf_sodium,nf_saturated_fat,nf_total_carbohydrate;
private String nf_vitamin_a_dv,nf_vitamin_c_dv;
private String nf_serving_size_unit,points,classic_points;
private String smart_points,plus_points;
    private String quick_food_date;
    /**
     * quick_food_id and selected_id are ints that default to 0, so an unset id reads the same as
     * an id of 0.
     */
    private int quick_food_id;
    private String quick_food_meal_type,quick_food_name,quick_food_program,quick_food_value,is_fav_food;
    private String custom_food,date;

    private int selected_id;
    private String serving_array;
    private String id;

    public String getFruite() {
        return fruite;
    }

    public void setFruite(String fruite) {
        this.fruite = fruite;
    }

    private String fruite;

    public String getMeal_quantity() {
        return Meal_quantity;
    }

    public void setMeal_quantity(String meal_quantity) {
        Meal_quantity = meal_quantity;
    }

    private String Meal_quantity;

    public String getNf_sugars() {
        return nf_sugars;
    }

    public void setNf_sugars(String nf_sugars) {
        this.nf_sugars = nf_sugars;
    }

    /**
     * nf_protein, nf_sugars, nf_total_fat and nf_dietary_fiber feed the point setters below,
     * together with nf_calories, nf_saturated_fat and nf_total_carbohydrate.
     */
    private String  nf_protein,nf_dietary_fiber,nf_cholesterol,nf_total_fat,nf_potassium,nf_iron_dv,nf_sugars;
    private String  nf_polyunsaturated_fat,nf_monounsaturated_fat;
    private String nf_serving_size_qty;

    public String getNf_monounsaturated_fat() {
        return nf_monounsaturated_fat;
    }

    public void setNf_monounsaturated_fat(String nf_monounsaturated_fat) {
        this.nf_monounsaturated_fat = nf_monounsaturated_fat;
    }

    public String getNf_polyunsaturated_fat() {
        return nf_polyunsaturated_fat;
    }

    public void setNf_polyunsaturated_fat(String nf_polyunsaturated_fat) {
        this.nf_polyunsaturated_fat = nf_polyunsaturated_fat;
    }

    public String getQuick_food_date() {
        return quick_food_date;
    }

    public void setQuick_food_date(String quick_food_date) {
        this.quick_food_date = quick_food_date;
    }

    /**
     * Starts as an empty ArrayList. The getter returns this same list, so changes a caller makes
     * to it change this object.
     */
    private List<Custome_Food_Serving> customeFoodServings=new ArrayList<>();
    /**
     * Both isChecked() and getChecked() read this one flag, so the two are interchangeable.
     */
    private boolean isChecked;



   /**
    * These three are plain storage, separate from smart_points, plus_points and classic_points.
    * Nothing here copies a value from one set into the other.
    */
   private String setsmart_getdata,setplus_getdata,setclassic_getdata;

    public int getQuick_food_id() {
        return quick_food_id;
    }

    public void setQuick_food_id(int quick_food_id) {
        this.quick_food_id = quick_food_id;
    }

    public String getQuick_food_meal_type() {
        return quick_food_meal_type;
    }

    public void setQuick_food_meal_type(String quick_food_meal_type) {
        this.quick_food_meal_type = quick_food_meal_type;
    }

    public String getQuick_food_name() {
        return quick_food_name;
    }

    public void setQuick_food_name(String quick_food_name) {
        this.quick_food_name = quick_food_name;
    }

    public String getQuick_food_program() {
        return quick_food_program;
    }

    public void setQuick_food_program(String quick_food_program) {
        this.quick_food_program = quick_food_program;
    }

    public String getQuick_food_value() {
        return quick_food_value;
    }

    public void setQuick_food_value(String quick_food_value) {
        this.quick_food_value = quick_food_value;
    }

    public String getIs_fav_food() {
        return is_fav_food;
    }

    public void setIs_fav_food(String is_fav_food) {
        this.is_fav_food = is_fav_food;
    }

    public void setCustom_food(String custom_food) {
        this.custom_food = custom_food;
    }



    public int getSelected_id() {
        return selected_id;
    }

    public void setSelected_id(int selected_id) {
        this.selected_id = selected_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }



    public String getSetplus_getdata() {
        return setplus_getdata;
    }

    public void setSetplus_getdata(String setplus_getdata) {
        this.setplus_getdata = setplus_getdata;
    }

    public String getSetclassic_getdata() {
        return setclassic_getdata;
    }

    public void setSetclassic_getdata(String setclassic_getdata) {
        this.setclassic_getdata = setclassic_getdata;
    }

    public String getSetsmart_getdata() {
        return setsmart_getdata;
    }

    public void setSetsmart_getdata(String setsmart_getdata) {
        this.setsmart_getdata = setsmart_getdata;
    }



    public String getCustom_food() {
        return custom_food;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSmart_points() {
        return smart_points;
    }

    /**
     * The smart_points parameter is overwritten before it is stored, so the value passed is
     * ignored. The stored value is Utils.calcSmartPoints of calories, saturated fat, sugars and
     * protein, as a String. The score does not refresh when those nutrients change later, so call
     * this again after editing them.
     */
    public void setSmart_points(String smart_points) {

        smart_points=String.valueOf(Utils.calcSmartPoints(getNf_calories(),
                getNf_saturated_fat(),getNf_sugars(),getNf_protein()));

        this.smart_points = smart_points;
    }

    public String getPlus_points() {
        return plus_points;
    }

    public void setPlus_points(String plus_points) {
        // Logs the four inputs under the check_value_plus_points tag before computing, which shows
        // when any of them is still null.
        Log.d("check_value_plus_points",getNf_protein()+ "   "+getNf_total_carbohydrate()+"    "
                +getNf_total_fat()+ "     "+getNf_dietary_fiber());
        // As with smart points, the argument is discarded. The stored value is
        // Utils.calcPlusPoints over protein, total carbohydrate, total fat and dietary fiber, so
        // those four must already be set.
        plus_points = String.valueOf(Utils.calcPlusPoints(getNf_protein(),
                getNf_total_carbohydrate(),getNf_total_fat(),getNf_dietary_fiber()));
        this.plus_points = plus_points;
    }

    public String getClassic_points() {
        return classic_points;
    }
    /**
     * Ignores its argument and recomputes from calories, total fat and fiber; set those before
     * calling.
     */
    public void setClassic_points(String classic_points) {
        classic_points=String.valueOf(Utils.clacClassic(getNf_calories(),getNf_total_fat()
                ,getNf_dietary_fiber()));
        this.classic_points = classic_points;
    }

    public String getPoints() {
        return points;
    }

    /**
     * Unlike the three scoring setters, this one stores its argument as given.
     */
    public void setPoints(String points) {
        this.points = points;
    }


    public String getNf_serving_size_unit() {
        return nf_serving_size_unit;
    }

    public void setNf_serving_size_unit(String nf_serving_size_unit) {
        this.nf_serving_size_unit = nf_serving_size_unit;
    }


    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getNf_vitamin_a_dv() {
        return nf_vitamin_a_dv;
    }

    public void setNf_vitamin_a_dv(String nf_vitamin_a_dv) {
        this.nf_vitamin_a_dv = nf_vitamin_a_dv;
    }

    public String getNf_vitamin_c_dv() {
        return nf_vitamin_c_dv;
    }

    public void setNf_vitamin_c_dv(String nf_vitamin_c_dv) {
        this.nf_vitamin_c_dv = nf_vitamin_c_dv;
    }

    public String getNf_saturated_fat() {
        return nf_saturated_fat;
    }

    public void setNf_saturated_fat(String nf_saturated_fat) {
        this.nf_saturated_fat = nf_saturated_fat;
    }

    public String getNf_total_carbohydrate() {
        return nf_total_carbohydrate;
    }

    public void setNf_total_carbohydrate(String nf_total_carbohydrate) {
        this.nf_total_carbohydrate = nf_total_carbohydrate;
    }

    public void setNf_serving_size_qty(String nf_serving_size_qty) {
        this.nf_serving_size_qty = nf_serving_size_qty;
    }

    public String getNew_meal_name() {
        return new_meal_name;
    }

    public void setNew_meal_name(String new_meal_name) {
        this.new_meal_name = new_meal_name;
    }
    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }
    public String getMeal_name() {
        return meal_name;
    }
    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }

    public String getNx_item_id() {
        return nx_item_id;
    }
    public void setNx_item_id(String nx_item_id) {
        this.nx_item_id = nx_item_id;
    }


    public String getNf_trans_fatty_acid() {
        return nf_trans_fatty_acid;
    }
    public void setNf_trans_fatty_acid(String nf_trans_fatty_acid) {
        this.nf_trans_fatty_acid = nf_trans_fatty_acid;
    }

    public String getNf_sodium() {
        return nf_sodium;
    }
    public void setNf_sodium(String nf_sodium) {
        this.nf_sodium = nf_sodium;
    }

    public String getNf_potassium() {
        return nf_potassium;
    }
    public void setNf_potassium(String nf_potassium) {
        this.nf_potassium = nf_potassium;
    }

    public String getNf_total_fat() {
        return nf_total_fat;
    }
    public void setNf_total_fat(String nf_total_fat) {
        this.nf_total_fat = nf_total_fat;
    }

    public String getNf_calories() {
        return nf_calories;
    }
    public void setNf_calories(String nf_calories) {
        this.nf_calories = nf_calories;
    }

    public String getNf_cholesterol() {
        return nf_cholesterol;
    }
    public void setNf_cholesterol(String nf_cholesterol) {
        this.nf_cholesterol = nf_cholesterol;
    }

    public String getNf_calcium_dv() {
        return nf_calcium_dv;
    }
    public void setNf_calcium_dv(String nf_calcium_dv) {
        this.nf_calcium_dv = nf_calcium_dv;
    }

    public String getNf_iron_dv() {
        return nf_iron_dv;
    }
    public void setNf_iron_dv(String nf_iron_dv) {
        this.nf_iron_dv = nf_iron_dv;
    }

    public String getNf_protein() {
        return nf_protein;
    }
    public void setNf_protein(String nf_protein) {
        this.nf_protein = nf_protein;
    }

    public String getNf_dietary_fiber() {
        return nf_dietary_fiber;
    }
    public void setNf_dietary_fiber(String nf_dietary_fiber) {
        this.nf_dietary_fiber = nf_dietary_fiber;
    }

    public String getText() {
        return Text;
    }
    public void setText(String text) {
        Text = text;
    }

    public List<Custome_Food_Serving> getCustomeFoodServings() {
        return customeFoodServings;
    }

    /**
     * Stores the list reference itself, so a caller's later changes show through. Passing null
     * makes getCustomeFoodServings return null instead of an empty list.
     */
    public void setCustomeFoodServings(List<Custome_Food_Serving> customeFoodServings) {
        this.customeFoodServings = customeFoodServings;
    }

    public String getServing_array() {
        return serving_array;
    }

    public void setServing_array(String serving_array) {
        this.serving_array = serving_array;
    }

    public String getNf_serving_size_qty() {
        return nf_serving_size_qty;
    }
    public String getServing_container() {
        return serving_container;
    }

    /**
     * The parameter differs from the field only by its capital S; this.serving_container is the
     * field that receives it.
     */
    public void setServing_container(String Serving_container) {
        this.serving_container = Serving_container;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
