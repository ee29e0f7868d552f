// Stand-in for play-services-fitness (not served here): the sessions a read returns, with their data.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SessionReadResponse {
    private final List<Session> sessions;
    private final Map<Session, List<DataSet>> dataSets;

    /** Used by the stand-in service. */
    public SessionReadResponse(List<Session> sessions, Map<Session, List<DataSet>> dataSets) {
        this.sessions = Collections.unmodifiableList(sessions);
        this.dataSets = dataSets;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    /** The session's data sets of the requested types (types without data are left out). */
    public List<DataSet> getDataSet(Session session) {
        // Matched by identity: pass a session object taken from getSessions.
        List<DataSet> forSession = dataSets.get(session);
        if (forSession == null) {
            throw new IllegalArgumentException("Session is not part of this response");
        }
        return forSession;
    }
}
