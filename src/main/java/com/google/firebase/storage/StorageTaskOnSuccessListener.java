/*
 * Packs a SuccessContinuation with the TaskCompletionSource and CancellationTokenSource it needs
 * into one OnSuccessListener. On success, the result is cast to StorageTask.ProvideError and
 * passed, with the captured objects, to StorageTask.access$400. Unlike the complete listener, it
 * holds no StorageTask.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskCompletionSource;

final class StorageTaskOnSuccessListener implements OnSuccessListener {

    private final CancellationTokenSource cancellationTokenSource;
    private final SuccessContinuation successContinuation;
    private final TaskCompletionSource taskCompletionSource;

    private StorageTaskOnSuccessListener(SuccessContinuation successContinuation,
        TaskCompletionSource taskCompletionSource, CancellationTokenSource cancellationTokenSource) {
        this.successContinuation = successContinuation;
        this.taskCompletionSource = taskCompletionSource;
        this.cancellationTokenSource = cancellationTokenSource;
    }

    public static OnSuccessListener create(SuccessContinuation successContinuation,
        TaskCompletionSource taskCompletionSource, CancellationTokenSource cancellationTokenSource) {
        return new StorageTaskOnSuccessListener(successContinuation, taskCompletionSource, cancellationTokenSource);
    }

    /**
     * Runs only when the observed Task succeeds; a result that is not a ProvideError makes the
     * cast throw ClassCastException.
     */
    @Override public void onSuccess(Object result) {

        StorageTask.access$400(successContinuation,
            taskCompletionSource,
            cancellationTokenSource,
            (StorageTask.ProvideError) result);
    }
}
