// Stand-in for firebase-firestore (not served here): the error a document operation fails with.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    private static final long serialVersionUID = 1L;

    /**
     * Carries no error Code, unlike the library's.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
