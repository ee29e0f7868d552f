/*
 * Holds one weight check: id, date, weight, lost weight, total weight and year. Each of the four
 * constructors fills a different subset of these fields and leaves the rest null.
 */
package belvarex.diet.tracker.Oldversion_.Datamodel;

import java.io.Serializable;
import java.util.Date;

/**
 * The class is Serializable but declares no serialVersionUID, so Java computes one from the class
 * shape, and changing the fields can make earlier serialized instances unreadable.
 */
public class ModelCheckWeight implements Serializable{

    private String _id,weight,lostWeight,
            TotalWeight,year;
    Date date;

    /**
     * Sets only year; _id, date, weight, lostWeight and TotalWeight stay null.
     */
    public ModelCheckWeight(String year) {
        this.year = year;
    }

    /**
     * Fills every field except year, which stays null.
     */
    public ModelCheckWeight(String _id, Date date, String weight, String lostWeight, String totalWeight) {
        this._id = _id;
        this.date = date;
        this.weight = weight;
        this.lostWeight = lostWeight;
        this.TotalWeight = totalWeight;
    }

    public ModelCheckWeight(String _id, Date date, String weight, String lostWeight, String totalWeight, String year) {
        this._id = _id;
        this.date = date;
        this.weight = weight;
        this.lostWeight = lostWeight;
        this.TotalWeight = totalWeight;
        this.year = year;
    }


    /**
     * Sets only date and weight, so getLostWeight, getTotalWeight, getYear and get_id return null.
     */
    public ModelCheckWeight(Date date,String weight)
    {
        this.date = date;
        this.weight = weight;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLostWeight() {
        return lostWeight;
    }

    public void setLostWeight(String lostWeight) {
        this.lostWeight = lostWeight;
    }

    public String getTotalWeight() {
        return TotalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        TotalWeight = totalWeight;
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

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
