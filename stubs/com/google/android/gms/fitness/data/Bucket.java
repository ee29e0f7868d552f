// Stand-in for play-services-fitness (not served here): the aggregated data of one time bucket.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class Bucket {
    private final List<DataSet> dataSets;

    /** Used by the stand-in service. */
    public Bucket(List<DataSet> dataSets) {
        this.dataSets = Collections.unmodifiableList(dataSets);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
