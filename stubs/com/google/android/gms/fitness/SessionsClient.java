// Stand-in for play-services-fitness (not served here): inserts and reads sessions in memory.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Tasks returned are already complete; their listeners run on the main looper. */
public class SessionsClient {
    private final String packageName;

    SessionsClient(String packageName) {
        this.packageName = packageName;
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        FitnessStore.INSTANCE.insert(request, packageName);
        return Tasks.forResult(null);
    }

    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        return Tasks.forResult(FitnessStore.INSTANCE.readSessions(request));
    }
}
