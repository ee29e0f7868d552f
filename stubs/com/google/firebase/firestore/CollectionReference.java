// Stand-in for firebase-firestore (not served here): a named collection of the in-memory store.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore store;
    private final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(store, path + "/" + documentId);
    }
}
