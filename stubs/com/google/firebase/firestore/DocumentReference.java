// Stand-in for firebase-firestore (not served here): one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    /** Replaces the whole document (creating it if needed). */
    public Task<Void> set(Map<String, Object> data) {
        return store.setDocument(path, data);
    }

    /**
     * Changes the named fields of an existing document; the Task fails with a
     * FirebaseFirestoreException when the document does not exist.
     */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        // A dotted field stays one key here, not the library's nested path.
        return store.updateDocument(path, field, value, moreFieldsAndValues);
    }

    public Task<DocumentSnapshot> get() {
        return store.getDocument(path);
    }

    /** The listener gets the current snapshot at once and a new one after each change. */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        store.addListener(path, listener);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                store.removeListener(path, listener);
            }
        };
    }
}
