// Stand-in for takusemba Spotlight (not served here): a point to highlight with a title and text.
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.PointF;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.shape.Circle;

/** Only built and kept: nothing in the app starts a spotlight with it. */
public class SimpleTarget {
    private final PointF point;
    private final Circle shape;
    private final CharSequence title;
    private final CharSequence description;
    private final OnTargetStateChangedListener<SimpleTarget> listener;

    private SimpleTarget(Builder builder) {
        point = builder.point;
        shape = builder.shape;
        title = builder.title;
        description = builder.description;
        listener = builder.listener;
    }

    public static class Builder {
        private final Activity activity;
        private PointF point = new PointF();
        private Circle shape = new Circle(100f);
        private CharSequence title;
        private CharSequence description;
        private OnTargetStateChangedListener<SimpleTarget> listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPoint(PointF point) {
            this.point = point;
            return this;
        }

        public Builder setShape(Circle shape) {
            this.shape = shape;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setOnSpotlightStartedListener(OnTargetStateChangedListener<SimpleTarget> listener) {
            this.listener = listener;
            return this;
        }

        public SimpleTarget build() {
            return new SimpleTarget(this);
        }
    }
}
