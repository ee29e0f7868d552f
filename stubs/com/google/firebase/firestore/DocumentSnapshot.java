// Stand-in for firebase-firestore (not served here): an unchanging copy of one document's fields.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    /** data is null for a document that does not exist; it is never changed afterwards. */
    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The field's value (whole numbers as Long, other numbers as Double), or null. */
    public Object get(String field) {
        // Unlike the library, dots don't reach into nested maps.
        return data == null ? null : data.get(field);
    }

    /** The field's value, or null when it is missing; a value that is not a Boolean throws. */
    public Boolean getBoolean(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof Boolean)) {
            throw new RuntimeException("Field '" + field + "' is not a Boolean");
        }
        return (Boolean) value;
    }
}
