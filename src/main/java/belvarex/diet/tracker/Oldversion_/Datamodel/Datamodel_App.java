/*
 * Holds a set of values as plain String fields with getters and setters, with no logic, validation
 * or conversion: food nutrients and serving details, several point values, intake entries,
 * activity details, step count, meal time and date. Every field is package-private and stays null
 * until its setter is called, so callers must handle null and parse any numbers themselves.
 * Several accessor names differ from their fields in spelling or casing, so code must use the
 * accessor name as written rather than the field name.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

public class Datamodel_App {
    /**
     * All values here are text, and a count such as step_count is not checked to be numeric, so a
     * caller parsing it must handle null or malformed input.
     */
    String date,food_points,serving_array,step_count;
    /**
     * food_time and new_meal are reached through getFood_time and getNew_Meal/setNew_Meal; the
     * meal accessors capitalise Meal while the field does not.
     */
    String food_time,new_meal;
    public String getFood_time() {
        return food_time;
    }

    public void setFood_time(String food_time) {
        this.food_time = food_time;
    }

    public String getStep_count() {
        return step_count;
    }

    public void setStep_count(String step_count) {
        this.step_count = step_count;
    }


    public String getNew_Meal() {
        return new_meal;
    }

    public void setNew_Meal(String new_meal) {
        this.new_meal = new_meal;
    }

    public String getServing_array() {
        return serving_array;
    }

    public void setServing_array(String serving_array) {
        this.serving_array = serving_array;
    }

    /**
     * Nutrient, serving and point fields share one declaration and are all String, each with its
     * own accessor pair below. classic_point, plus_point and smart_point are separate from
     * food_points and are read through getClassicPoint, getPlusPoint and getSmartPoint.
     */
    String MET,serving,serving_que,food_name,food_id,food_brand,food_calories,
    food_fat,food_saturated,food_polyunsaturated,food_monounsaturated,food_trans,food_cholesterol,food_sodium,
    food_carbs,food_fiber,food_sugars,food_protein,food_vitamin_a,food_vitamin_c,food_calcium,food_iron,food_potassium,food_container,classic_point,plus_point,smart_point;
    /**
     * The intake fields are independent values; setting one does not change or reset another.
     */
    String dairy_take,water_take,fruit_take,vitamin_take,oil_take;

    /**
     * The accessors for activity_intensity come before its declaration, which Java allows anywhere
     * in the class body.
     */
    public String getActivity_intensity() {
        return activity_intensity;
    }

    public void setActivity_intensity(String activity_intensity) {
        this.activity_intensity = activity_intensity;
    }

    /**
     * acitivity_duration keeps this spelling in the field and in getAcitivity_duration and
     * setAcitivity_duration, so every reference must use it.
     */
    String activity_id,activity_name,activity_intensity,activity_points,acitivity_duration;

    public String getAcitivity_duration() {
        return acitivity_duration;
    }

    public void setAcitivity_duration(String acitivity_duration) {
        this.acitivity_duration = acitivity_duration;
    }

    public String getActivity_points() {
        return activity_points;
    }

    public void setActivity_points(String activity_points) {
        this.activity_points = activity_points;
    }

    /**
     * The field itself is named setActivity_calories, so its getter is getSetActivity_calories and
     * its setter is setSetActivity_calories.
     */
    public String getSetActivity_calories() {
        return setActivity_calories;
    }

    public void setSetActivity_calories(String setActivity_calories) {
        this.setActivity_calories = setActivity_calories;
    }

    /**
     * MET is kept as text alongside the activity fields; nothing here computes calories or points
     * from it.
     */
    public String getMET() {
        return MET;
    }

    public void setMET(String MET) {
        this.MET = MET;
    }

    String setActivity_calories;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getVitamin_take() {
        return vitamin_take;
    }

    public void setVitamin_take(String vitamin_take) {
        this.vitamin_take = vitamin_take;
    }

    public String getOil_take() {
        return oil_take;
    }

    public void setOil_take(String oil_take) {
        this.oil_take = oil_take;
    }



    public String getFruit_take() {
        return fruit_take;
    }

    public void setFruit_take(String fruit_take) {
        this.fruit_take = fruit_take;
    }



    public String getDairy_take() {
        return dairy_take;
    }

    public void setDairy_take(String dairy_take) {
        this.dairy_take = dairy_take;
    }

    public String getWater_take() {
        return water_take;
    }

    public void setWater_take(String water_take) {
        this.water_take = water_take;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The Food_Points accessors capitalise Points while the field is food_points.
     */
    public String getFood_Points() {
        return food_points;
    }

    public void setFood_Points(String food_points) {
        this.food_points = food_points;
    }

    public String getServing() {
        return serving;
    }

    public void setServing(String serving) {
        this.serving = serving;
    }

    public String getServing_que() {
        return serving_que;
    }

    public void setServing_que(String serving_que) {
        this.serving_que = serving_que;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getFood_id() {
        return food_id;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    /**
     * The brand, calorie and nutrient accessors capitalise the word after Food_, so the nutrient
     * fields are reached as getFood_Fat, getFood_Sodium and so on.
     */
    public String getFood_Brand() {
        return food_brand;
    }

    public void setFood_Brand(String food_brand) {
        this.food_brand = food_brand;
    }



    public String getFood_Calories() {
        return food_calories;
    }

    public void setFood_Calories(String food_calories) {
        this.food_calories = food_calories;
    }

    public String getFood_Fat() {
        return food_fat;
    }

    public void setFood_Fat(String food_fat) {
        this.food_fat = food_fat;
    }

    public String getFood_Saturated() {
        return food_saturated;
    }

    public void setFood_Saturated(String food_saturated) {
        this.food_saturated = food_saturated;
    }

    public String getFood_Polyunsaturated() {
        return food_polyunsaturated;
    }

    public void setFood_Polyunsaturated(String food_polyunsaturated) {
        this.food_polyunsaturated = food_polyunsaturated;
    }

    public String getFood_Monounsaturated() {
        return food_monounsaturated;
    }

    public void setFood_Monounsaturated(String food_monounsaturated) {
        this.food_monounsaturated = food_monounsaturated;
    }

    public String getFood_Trans() {
        return food_trans;
    }

    public void setFood_Trans(String food_trans) {
        this.food_trans = food_trans;
    }

    public String getFood_Cholesterol() {
        return food_cholesterol;
    }

    public void setFood_Cholesterol(String food_cholesterol) {
        this.food_cholesterol = food_cholesterol;
    }

    public String getFood_Sodium() {
        return food_sodium;
    }

    public void setFood_Sodium(String food_sodium) {
        this.food_sodium = food_sodium;
    }

    public String getFood_Carbs() {
        return food_carbs;
    }

    public void setFood_Carbs(String food_carbs) {
        this.food_carbs = food_carbs;
    }

    public String getFood_Fiber() {
        return food_fiber;
    }

    public void setFood_Fiber(String food_fiber) {
        this.food_fiber = food_fiber;
    }

    public String getFood_Sugars() {
        return food_sugars;
    }

    public void setFood_Sugars(String food_sugars) {
        this.food_sugars = food_sugars;
    }

    public String getFood_Protein() {
        return food_protein;
    }

    public void setFood_Protein(String food_protein) {
        this.food_protein = food_protein;
    }

    public String getFood_Vitamin_A() {
        return food_vitamin_a;
    }

    public void setFood_Vitamin_A(String food_vitamin_a) {
        this.food_vitamin_a = food_vitamin_a;
    }

    public String getFood_Vitamin_C() {
        return food_vitamin_c;
    }

    public void setFood_Vitamin_C(String food_vitamin_c) {
        this.food_vitamin_c = food_vitamin_c;
    }

    public String getFood_Calcium() {
        return food_calcium;
    }

    public void setFood_Calcium(String food_calcium) {
        this.food_calcium = food_calcium;
    }

    public String getFood_Iron() {
        return food_iron;
    }

    public void setFood_Iron(String food_iron) {
        this.food_iron = food_iron;
    }

    /**
     * The accessor pair is spelled pottasium while the field is food_potassium; both refer to the
     * same value.
     */
    public String getFood_pottasium() {
        return food_potassium;
    }

    public void setFood_pottasium(String food_potassium) {
        this.food_potassium = food_potassium;
    }

    public String getFood_container() {
        return food_container;
    }

    public void setFood_container(String food_container) {
        this.food_container = food_container;
    }

    public String getClassicPoint() {
        return classic_point;
    }

    public void setClassicPoint(String classic_point) {
        this.classic_point = classic_point;
    }

    public String getPlusPoint() {
        return plus_point;
    }

    public void setPlusPoint(String plus_point) {
        this.plus_point = plus_point;
    }

    public String getSmartPoint() {
        return smart_point;
    }

    public void setSmartPoint(String smart_point) {
        this.smart_point = smart_point;
    }
}
