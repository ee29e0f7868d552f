/*
 * Adapts one StorageTask to TaskListenerImpl.OnRaise, so raising a canceled event hands the
 * listener and its ProvideError back to that task through StorageTask.access$800.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCanceledListener;

final class StorageTaskCanceledRaiser implements TaskListenerImpl.OnRaise {

    private final StorageTask storageTask;

    private StorageTaskCanceledRaiser(StorageTask storageTask) {

        this.storageTask = storageTask;
    }

    public static TaskListenerImpl.OnRaise create(StorageTask storageTask) {

        return new StorageTaskCanceledRaiser(storageTask);
    }

    @Override public void raise(Object listener, Object providedError) {

        // Unchecked casts: a listener that is not an OnCanceledListener, or a non-ProvideError
        // value, throws ClassCastException here.
        StorageTask.access$800(storageTask, (OnCanceledListener) listener, (StorageTask.ProvideError) providedError);
    }
}
