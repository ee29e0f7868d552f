// Stand-in for play-services-fitness (not served here): the process-wide record of inserted data.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.fitness.result.SessionReadResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Keeps every session inserted in this process and answers reads from it. */
final class FitnessStore {
    /**
     * There is one store per process and it lives only in memory, so every client and account
     * share it and it is emptied when the process ends. Google Fit keeps data per account on its
     * servers.
     */
    static final FitnessStore INSTANCE = new FitnessStore();

    private final List<Session> sessions = new ArrayList<>();
    private final Map<Session, List<DataSet>> sessionData = new HashMap<>();

    private FitnessStore() {
    }

    synchronized void insert(SessionInsertRequest request, String packageName) {
        Session session = request.getSession().withAppPackageName(packageName);
        sessions.add(session);
        sessionData.put(session, new ArrayList<>(request.getDataSets()));
    }

    /** Sessions that overlap the interval, each with its data sets of the requested types. */
    synchronized SessionReadResponse readSessions(SessionReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<Session> found = new ArrayList<>();
        Map<Session, List<DataSet>> foundData = new HashMap<>();
        for (Session session : sessions) {
            if (session.getStartTime(TimeUnit.MILLISECONDS) > end
                    || session.getEndTime(TimeUnit.MILLISECONDS) < start) {
                continue;
            }
            List<DataSet> wanted = new ArrayList<>();
            for (DataType type : request.getDataTypes()) {
                for (DataSet dataSet : sessionData.get(session)) {
                    if (dataSet.getDataType() == type && !dataSet.getDataPoints().isEmpty()) {
                        wanted.add(dataSet);
                    }
                }
            }
            found.add(session);
            foundData.put(session, wanted);
        }
        return new SessionReadResponse(found, foundData);
    }

    /**
     * One bucket per bucket duration from the start of the range; each holds, for every
     * aggregate asked for, a data set of the output type with one point summing the first field
     * of the stored points that fall in the bucket (no point when none do).
     */
    synchronized DataReadResponse readData(DataReadRequest request, String packageName) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
        List<Bucket> buckets = new ArrayList<>();
        for (long bucketStart = start; bucketStart < end || bucketStart == start; bucketStart += step) {
            long bucketEnd = Math.min(bucketStart + step, end);
            List<DataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < request.getAggregatedDataTypes().size(); i++) {
                DataType input = request.getAggregatedDataTypes().get(i);
                DataType output = request.getAggregatedOutputDataTypes().get(i);
                dataSets.add(aggregate(input, output, bucketStart, bucketEnd, packageName));
            }
            buckets.add(new Bucket(dataSets));
        }
        return new DataReadResponse(buckets);
    }

    private DataSet aggregate(DataType input, DataType output, long start, long end, String packageName) {
        DataSet result = DataSet.create(new DataSource.Builder()
                .setAppPackageName(packageName)
                .setDataType(output)
                .setName("aggregated")
                .setType(DataSource.TYPE_RAW)
                .build());
        Field inputField = input.getFields().get(0);
        float sum = 0;
        boolean any = false;
        // Only points inserted with sessions in this process are summed, from every package's
        // sessions. Google Fit also aggregates data recorded by sensors and other sources of the
        // account.
        for (List<DataSet> dataSets : sessionData.values()) {
            for (DataSet dataSet : dataSets) {
                if (dataSet.getDataType() != input) {
                    continue;
                }
                for (DataPoint point : dataSet.getDataPoints()) {
                    long pointStart = point.getStartTime(TimeUnit.MILLISECONDS);
                    if (pointStart >= start && pointStart < end) {
                        sum += point.getValue(inputField).asFloat();
                        any = true;
                    }
                }
            }
        }
        if (any) {
            DataPoint point = result.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS);
            point.getValue(output.getFields().get(0)).setFloat(sum);
            result.add(point);
        }
        return result;
    }
}
