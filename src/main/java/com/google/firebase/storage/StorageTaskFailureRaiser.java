/*
 * Adapts one StorageTask to TaskListenerImpl.OnRaise, so raising a failure event hands the
 * listener and its ProvideError back to that task through StorageTask.access$1000.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;

final class StorageTaskFailureRaiser implements TaskListenerImpl.OnRaise {

    private final StorageTask storageTask;

    private StorageTaskFailureRaiser(StorageTask storageTask) {

        this.storageTask = storageTask;
    }

    public static TaskListenerImpl.OnRaise create(StorageTask storageTask) {

        return new StorageTaskFailureRaiser(storageTask);
    }

    @Override public void raise(Object listener, Object providedError) {

        // Unchecked casts: a listener that is not an OnFailureListener, or a non-ProvideError
        // value, throws ClassCastException here.
        StorageTask.access$1000(storageTask, (OnFailureListener) listener, (StorageTask.ProvideError) providedError);
    }
}
