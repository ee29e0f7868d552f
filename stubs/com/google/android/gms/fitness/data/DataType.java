// Stand-in for play-services-fitness (not served here): the kinds of fitness data the app uses.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    /**
     * The library defines many more types than these four.
     */
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("activity.segment", Field.FIELD_ACTIVITY);
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("step_count.delta", Field.STEPS);
    public static final DataType TYPE_SPEED = new DataType("speed", Field.SPEED);
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("calories.expended.summary", Field.CALORIES);

    private final String name;
    private final List<Field> fields;

    private DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public List<Field> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return name;
    }
}
