/*
 * Holds a record of String values for vitamins, protein, grain, fruit, milk, oils and water, plus
 * a Date string; parsing is left to callers.
 */
package belvarex.diet.tracker.update_version.datamodel;

public class DatamodeL_Checks
{
    /**
     * The fields are public and also have getters and setters, so code can bypass the accessors.
     * Every field starts null until it is set.
     */
    public String Vitamins;
    public String protein ;
    public String grain;
    public String Fruit;
    public String Milk;
    public String Oils;
    public String Water;
    public String Date;

    public String getDate() {
        return Date;
    }

    public String getFruit() {
        return Fruit;
    }

    public String getGrain() {
        return grain;
    }

    public String getMilk() {
        return Milk;
    }

    public String getOils() {
        return Oils;
    }

    public String getProtein() {
        return protein;
    }

    public String getVitamins() {
        return Vitamins;
    }

    public String getWater() {
        return Water;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setFruit(String fruit) {
        Fruit = fruit;
    }

    public void setGrain(String grain) {
        this.grain = grain;
    }

    public void setMilk(String milk) {
        Milk = milk;
    }

    public void setOils(String oils) {
        Oils = oils;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setVitamins(String vitamins) {
        Vitamins = vitamins;
    }

    public void setWater(String water) {
        Water = water;
    }
}
