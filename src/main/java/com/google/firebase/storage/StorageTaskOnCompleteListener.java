/*
 * Packs a StorageTask, a Continuation, a TaskCompletionSource and a CancellationTokenSource into
 * one OnCompleteListener. When the observed Task completes, onComplete passes all four plus that
 * Task to StorageTask.access$600, which does the work. This class only carries the captured state
 * until the callback fires.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

final class StorageTaskOnCompleteListener implements OnCompleteListener {

    private final CancellationTokenSource cancellationTokenSource;
    private final Continuation continuation;

    private final StorageTask storageTask;
    private final TaskCompletionSource taskCompletionSource;

    private StorageTaskOnCompleteListener(StorageTask storageTask, Continuation continuation,
        TaskCompletionSource taskCompletionSource, CancellationTokenSource cancellationTokenSource) {
        this.storageTask = storageTask;
        this.continuation = continuation;
        this.taskCompletionSource = taskCompletionSource;
        this.cancellationTokenSource = cancellationTokenSource;
    }

    /**
     * The constructor is private, so this factory is the only way to build an instance; it returns
     * it as a plain OnCompleteListener.
     */
    public static OnCompleteListener create(StorageTask storageTask, Continuation continuation,
        TaskCompletionSource taskCompletionSource, CancellationTokenSource cancellationTokenSource) {
        return new StorageTaskOnCompleteListener(storageTask, continuation, taskCompletionSource, cancellationTokenSource);
    }

    /**
     * Fires for every outcome, whether success, failure or cancellation, and forwards the Task
     * unchanged without branching on its state.
     */
    @Override public void onComplete(Task task) {

        StorageTask.access$600(storageTask, continuation, taskCompletionSource, cancellationTokenSource, task);
    }
}
