// Stand-in for firebase-firestore (not served here): a snapshot listener that can be taken off.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** The listener gets no more snapshots. */
    void remove();
}
