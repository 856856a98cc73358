// Stand-in for Google Fit's SessionInsertRequest (play-services-fitness, not served): a session
// and its data sets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionInsertRequest {
    Session session;
    final List<DataSet> dataSets = new ArrayList<>();

    public static class Builder {
        private final SessionInsertRequest request = new SessionInsertRequest();

        public Builder setSession(Session session) {
            request.session = session;
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            request.dataSets.add(dataSet);
            return this;
        }

        /**
         * The stub builds with no check. The real build() throws IllegalStateException when no
         * session was set.
         */
        public SessionInsertRequest build() {
            return request;
        }
    }
}
