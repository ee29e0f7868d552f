/*
 * Adapts one StorageTask to TaskListenerImpl.OnRaise, so raising a complete event hands the
 * listener and its ProvideError back to that task through StorageTask.access$900.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;

final class StorageTaskCompleteRaiser implements TaskListenerImpl.OnRaise {

    private final StorageTask storageTask;

    private StorageTaskCompleteRaiser(StorageTask storageTask) {

        this.storageTask = storageTask;
    }

    public static TaskListenerImpl.OnRaise create(StorageTask storageTask) {

        return new StorageTaskCompleteRaiser(storageTask);
    }

    @Override public void raise(Object listener, Object providedError) {

        // Unchecked casts: a listener that is not an OnCompleteListener, or a non-ProvideError
        // value, throws ClassCastException here.
        StorageTask.access$900(storageTask, (OnCompleteListener) listener, (StorageTask.ProvideError) providedError);
    }
}
