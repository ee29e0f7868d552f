// Stand-in for play-services-fitness (not served here): a named activity over a time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/**
 * Session has no equals or hashCode here, so two sessions match only when they are the same
 * object, for example as keys of SessionReadResponse's map; the library's Session compares its
 * times, names, identifier, activity and app instead.
 */
public final class Session {
    private final String name;
    private final String description;
    private final String identifier;
    private final String activity;
    private final long startMillis;
    private final long endMillis;
    private final String appPackageName;

    private Session(Builder builder) {
        name = builder.name;
        description = builder.description;
        identifier = builder.identifier;
        activity = builder.activity;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        appPackageName = builder.appPackageName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getActivity() {
        return activity;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The package of the app that inserted the session. */
    public String getAppPackageName() {
        return appPackageName;
    }

    /** Used by the stand-in service: this session as inserted by the given app. */
    public Session withAppPackageName(String packageName) {
        Builder builder = new Builder()
                .setName(name)
                .setDescription(description)
                .setIdentifier(identifier)
                .setActivity(activity)
                .setStartTime(startMillis, TimeUnit.MILLISECONDS)
                .setEndTime(endMillis, TimeUnit.MILLISECONDS);
        builder.appPackageName = packageName;
        return new Session(builder);
    }

    public static final class Builder {
        private String name;
        private String description;
        private String identifier;
        private String activity;
        private long startMillis;
        private long endMillis;
        private String appPackageName;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit timeUnit) {
            startMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit timeUnit) {
            endMillis = timeUnit.toMillis(time);
            return this;
        }

        public Session build() {
            if (startMillis <= 0) {
                throw new IllegalStateException("Start time must be set");
            }
            if (endMillis != 0 && endMillis < startMillis) {
                throw new IllegalStateException("End time is before start time");
            }
            return new Session(this);
        }
    }
}
