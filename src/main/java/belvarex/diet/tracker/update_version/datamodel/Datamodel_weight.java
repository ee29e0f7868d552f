/*
 * Holds one weight entry as Strings (weight, id, date, year) alongside four doubles for the amount
 * lost all time and over 7, 30 and 90 days. Nothing here computes those amounts; they are stored
 * exactly as set.
 */
package belvarex.diet.tracker.update_version.datamodel;

public class Datamodel_weight {
    String weight, id,date,year;

    /**
     * These default to 0.0 when never set, so an unset period reads the same as no change. Like
     * the Strings, they are package-private and can be assigned directly within the package.
     */
    double lostalltime,lost_in_7days,lost_in_30days,lost_in_90days;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public double getLost_in_30days() {
        return lost_in_30days;
    }

    public double getLost_in_7days() {
        return lost_in_7days;
    }

    public double getLost_in_90days() {
        return lost_in_90days;
    }

    public double getLostalltime() {
        return lostalltime;
    }

    public String getWeight() {
        return weight;
    }

    public String getYear() {
        return year;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLost_in_30days(double lost_in_30days) {
        this.lost_in_30days = lost_in_30days;
    }

    public void setLost_in_7days(double lost_in_7days) {
        this.lost_in_7days = lost_in_7days;
    }

    public void setLost_in_90days(double lost_in_90days) {
        this.lost_in_90days = lost_in_90days;
    }

    public void setLostalltime(double lostalltime) {
        this.lostalltime = lostalltime;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
