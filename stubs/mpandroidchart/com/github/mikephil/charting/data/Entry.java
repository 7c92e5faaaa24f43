/*
 * Stand-in for MPAndroidChart (a chart renderer, not served here): plain classes that keep the
 * data handed to them, so a test can read what a chart was given. Nothing is drawn.
 */
package com.github.mikephil.charting.data;

public class Entry {

    /**
     * Public final fields with no setters; MPAndroidChart's Entry changes x and y through setX and
     * setY.
     */
    public final float x;
    public final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
