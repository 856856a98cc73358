// Stand-in for Google Fit's Session (play-services-fitness, not served): keeps what the builder
// is given, times in ms.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class Session {
    String activity;
    String name;
    String description;
    String identifier;
    long startTime;
    long endTime;

    public static class Builder {
        private final Session session = new Session();

        public Builder setActivity(String activity) {
            session.activity = activity;
            return this;
        }

        public Builder setName(String name) {
            session.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            session.description = description;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            session.identifier = identifier;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            session.startTime = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            session.endTime = unit.toMillis(time);
            return this;
        }

        /**
         * The stub builds with no checks. The real build() throws IllegalStateException unless a
         * positive start time was set.
         */
        public Session build() {
            return session;
        }
    }
}
