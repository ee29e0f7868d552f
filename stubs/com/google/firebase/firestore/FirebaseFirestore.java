// Stand-in for firebase-firestore (not served here): a process-wide in-memory document store.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Documents live in memory, keyed by "collection/document", for as long as the process does.
 * Every Task returned is already complete, so its listeners run on the main looper; snapshot
 * listeners are called on the main looper as well.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    Task<Void> setDocument(String path, Map<String, Object> data) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            copy.put(entry.getKey(), storedValue(entry.getValue()));
        }
        synchronized (this) {
            documents.put(path, copy);
            notifyListeners(path);
        }
        return Tasks.forResult(null);
    }

    Task<Void> updateDocument(String path, String field, Object value, Object[] more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Fields and values must come in pairs");
        }
        synchronized (this) {
            Map<String, Object> document = documents.get(path);
            if (document == null) {
                return Tasks.forException(
                        new FirebaseFirestoreException("No document to update: " + path));
            }
            Map<String, Object> copy = new LinkedHashMap<>(document);
            // A dotted name such as "a.b" becomes one top-level key here, while the library's
            // update reads it as a path into nested maps.
            copy.put(field, storedValue(value));
            for (int i = 0; i < more.length; i += 2) {
                copy.put((String) more[i], storedValue(more[i + 1]));
            }
            documents.put(path, copy);
            notifyListeners(path);
        }
        return Tasks.forResult(null);
    }

    synchronized Task<DocumentSnapshot> getDocument(String path) {
        return Tasks.forResult(snapshot(path));
    }

    synchronized void addListener(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> forPath = listeners.get(path);
        if (forPath == null) {
            forPath = new ArrayList<>();
            listeners.put(path, forPath);
        }
        forPath.add(listener);
        deliver(listener, snapshot(path));
    }

    synchronized void removeListener(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> forPath = listeners.get(path);
        if (forPath != null) {
            // Snapshots already posted to the main looper still reach a listener removed here; the
            // library delivers no more events once remove is called.
            forPath.remove(listener);
        }
    }

    private void notifyListeners(String path) {
        List<EventListener<DocumentSnapshot>> forPath = listeners.get(path);
        if (forPath == null) {
            return;
        }
        DocumentSnapshot snapshot = snapshot(path);
        for (EventListener<DocumentSnapshot> listener : forPath) {
            deliver(listener, snapshot);
        }
    }

    private DocumentSnapshot snapshot(String path) {
        Map<String, Object> document = documents.get(path);
        return new DocumentSnapshot(document == null ? null : Collections.unmodifiableMap(document));
    }

    private static void deliver(final EventListener<DocumentSnapshot> listener,
                                final DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(snapshot, null);
            }
        });
    }

    /** Values are stored the way the database keeps them: whole numbers as Long, others as Double. */
    private static Object storedValue(Object value) {
        if (value instanceof FieldValue) {
            // The server timestamp becomes a java.util.Date at once here; the library's snapshots
            // give a com.google.firebase.Timestamp, and by default null until the server confirms
            // the write.
            return new Date();
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), storedValue(entry.getValue()));
            }
            return Collections.unmodifiableMap(copy);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(storedValue(item));
            }
            return Collections.unmodifiableList(copy);
        }
        return value;
    }
}
