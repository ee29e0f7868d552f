// Stand-in for takusemba Spotlight (not served here): told when a target starts and ends.
package com.takusemba.spotlight;

public interface OnTargetStateChangedListener<T> {
    void onStarted(T target);

    void onEnded(T target);
}
