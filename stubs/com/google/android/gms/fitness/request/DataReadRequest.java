// Stand-in for play-services-fitness (not served here): an aggregated read in time buckets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;
    private final List<DataType> inputTypes;
    private final List<DataType> outputTypes;

    private DataReadRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        bucketMillis = builder.bucketMillis;
        inputTypes = Collections.unmodifiableList(new ArrayList<>(builder.inputTypes));
        outputTypes = Collections.unmodifiableList(new ArrayList<>(builder.outputTypes));
    }

    /** Used by the stand-in service. */
    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    /** Used by the stand-in service. */
    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** Used by the stand-in service. */
    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    /** Used by the stand-in service: the data types read, one per aggregate() call. */
    public List<DataType> getAggregatedDataTypes() {
        return inputTypes;
    }

    /** Used by the stand-in service: the output type of each aggregate() call, in the same order. */
    public List<DataType> getAggregatedOutputDataTypes() {
        return outputTypes;
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private long bucketMillis;
        private final List<DataType> inputTypes = new ArrayList<>();
        private final List<DataType> outputTypes = new ArrayList<>();

        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            inputTypes.add(inputDataType);
            outputTypes.add(outputDataType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            bucketMillis = timeUnit.toMillis(duration);
            return this;
        }

        /** There is no server behind the stand-in. */
        public Builder enableServerQueries() {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(start);
            endMillis = timeUnit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (startMillis <= 0 || endMillis < startMillis) {
                throw new IllegalStateException("Invalid time range");
            }
            if (inputTypes.isEmpty()) {
                throw new IllegalStateException("Must add at least one data type");
            }
            if (bucketMillis <= 0) {
                throw new IllegalStateException("Must specify a bucket duration");
            }
            return new DataReadRequest(this);
        }
    }
}
