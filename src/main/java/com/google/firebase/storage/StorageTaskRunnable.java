/*
 * Wraps one StorageTask as a Runnable, and each call to run passes that same task to
 * StorageTask.access$500.
 */
package com.google.firebase.storage;

final class StorageTaskRunnable implements Runnable {

    private final StorageTask storageTask;

    private StorageTaskRunnable(StorageTask storageTask) {

        this.storageTask = storageTask;
    }

    public static Runnable create(StorageTask storageTask) {
        return new StorageTaskRunnable(storageTask);
    }

    @Override public void run() {

        StorageTask.access$500(storageTask);
    }
}
