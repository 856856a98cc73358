// Stand-in for Google Fit's DataSource (play-services-fitness, not served): keeps what the
// builder is given.
package com.google.android.gms.fitness.data;

public class DataSource {
    String appPackageName;
    DataType dataType;
    String streamName;
    int type;

    public static class Builder {
        private final DataSource source = new DataSource();

        public Builder setAppPackageName(String packageName) {
            source.appPackageName = packageName;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            source.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            source.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            source.type = type;
            return this;
        }

        /**
         * The stub returns the same instance with no check. The real build() throws
         * IllegalStateException when no data type was set.
         */
        public DataSource build() {
            return source;
        }
    }
}
