// Stand-in for play-services-fitness (not served here): the value of one field of a data point.
package com.google.android.gms.fitness.data;

/** Holds a number; toString gives it as text that parses as a double. */
public final class Value {
    private final boolean whole;
    private double number;
    private boolean set;

    Value(Field field) {
        this.whole = field.isWhole();
    }

    /** An activity is kept as its numeric code ("other" is 108, anything else 4, "unknown"). */
    public void setActivity(String activity) {
        // The library gives each known activity its own code, not 4.
        setInt("other".equals(activity) ? 108 : 4);
    }

    /** Used by the stand-in service for aggregated values. */
    public void setInt(int value) {
        number = value;
        set = true;
    }

    /** Used by the stand-in service for aggregated values. */
    public void setFloat(float value) {
        number = value;
        set = true;
    }

    /** Used by the stand-in service for aggregated values. */
    public float asFloat() {
        return (float) number;
    }

    @Override
    public String toString() {
        if (!set) {
            return "unset";
        }
        return whole ? Long.toString((long) number) : Float.toString((float) number);
    }
}
