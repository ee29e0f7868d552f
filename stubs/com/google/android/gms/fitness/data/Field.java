// Stand-in for play-services-fitness (not served here): a named field of a data type.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_ACTIVITY = new Field("activity", true);

    /**
     * The library's matching FIELD_ constants are public.
     */
    static final Field STEPS = new Field("steps", true);
    static final Field CALORIES = new Field("calories", false);
    static final Field SPEED = new Field("speed", false);

    private final String name;
    private final boolean whole;

    private Field(String name, boolean whole) {
        this.name = name;
        this.whole = whole;
    }

    public String getName() {
        return name;
    }

    /** Whether the field holds whole numbers (printed without a fraction). */
    boolean isWhole() {
        return whole;
    }

    @Override
    public String toString() {
        return name;
    }
}
