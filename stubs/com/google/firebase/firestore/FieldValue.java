// Stand-in for firebase-firestore (not served here): a value marker replaced when it is written.
package com.google.firebase.firestore;

public final class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    /** Written as a java.util.Date of the moment of the write. */
    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
