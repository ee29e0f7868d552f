// Stand-in for play-services-fitness (not served here): aggregated reads of the in-memory data.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Tasks returned are already complete; their listeners run on the main looper. */
public class HistoryClient {
    private final String packageName;

    HistoryClient(String packageName) {
        this.packageName = packageName;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        return Tasks.forResult(FitnessStore.INSTANCE.readData(request, packageName));
    }
}
