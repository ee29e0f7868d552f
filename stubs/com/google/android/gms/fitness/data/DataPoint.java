// Stand-in for play-services-fitness (not served here): one reading over a time interval.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startNanos;
    private long endNanos;

    DataPoint(DataType dataType) {
        this.dataType = dataType;
        for (Field field : dataType.getFields()) {
            values.put(field, new Value(field));
        }
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(field + " is not a field of " + dataType);
        }
        return value;
    }
}
