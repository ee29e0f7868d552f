/*
 * Holds one weight entry for display: a java.util.Date plus weight, year and id as Strings. The
 * constructor sets all four at once, and the setters can change them later.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

import java.util.Date;

public class Datamodel_weight_show {

    Date date;
    String weight;
    String year;
    String id;

    /**
     * The Date reference is stored as passed, so later changes to that Date object show through
     * getDate.
     */
    public Datamodel_weight_show(Date date, String weight, String year, String id) {
        this.date = date;
        this.weight = weight;
        this.year = year;
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
