/*
 * Holds one serving option for a food (a measure label, a quantity and a serving weight) and
 * implements Parcelable so it can be written to a Parcel and rebuilt from one. writeToParcel
 * writes the fields and the protected Parcel constructor reads them back, so the two must handle
 * them in the same order. The platform rebuilds instances through CREATOR.
 */
package belvarex.diet.tracker.update_version.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Custome_Food_Serving implements Parcelable
{
    /**
     * The empty-string and 0.0 defaults apply only to the no-arg constructor. The Parcel
     * constructor can set measure to null if null was written.
     */
    private String measure = "";
    private double qty = 0.0;
    private double serving_weight = 0.0;

    public Custome_Food_Serving(String measure, double qty, double serving_weight) {
        this.measure = measure;
        this.qty = qty;
        this.serving_weight = serving_weight;
    }

    public Custome_Food_Serving() {
    }

    public String getMeasure() {
        return measure;
    }

    public double getQty() {
        return qty;
    }

    public double getServing_weight() {
        return serving_weight;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setServing_weight(double serving_weight) {
        this.serving_weight = serving_weight;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only a String and two doubles are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

         // The write order of string, double, double must match the reads in the Parcel
         // constructor. If one side is reordered, qty and serving_weight are read into the wrong
         // fields without any error.
         dest.writeString(this.measure);
         dest.writeDouble(this.qty);
         dest.writeDouble(this.serving_weight);
    }

    protected Custome_Food_Serving(Parcel in) {
         this.measure = in.readString();
         this.qty = in.readDouble();
         this.serving_weight = in.readDouble();
    }

    /**
     * Android looks up this static field by the name CREATOR to turn Parcel data back into objects
     * and arrays.
     */
    public static final Parcelable.Creator<Custome_Food_Serving> CREATOR = new Parcelable.Creator<Custome_Food_Serving>() {
        @Override
        public Custome_Food_Serving createFromParcel(Parcel source) {
            return new Custome_Food_Serving(source);
        }

        @Override
        public Custome_Food_Serving[] newArray(int size) {
            return new Custome_Food_Serving[size];
        }
    };
}
