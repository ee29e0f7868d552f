// Stand-in for takusemba Spotlight (not served here): a circular highlight of a given radius.
package com.takusemba.spotlight.shape;

public class Circle {
    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }
}
