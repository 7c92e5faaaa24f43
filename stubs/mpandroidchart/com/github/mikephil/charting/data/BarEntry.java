/*
 * Stand-in for MPAndroidChart (a chart renderer, not served here): plain classes that keep the
 * data handed to them, so a test can read what a chart was given. Nothing is drawn.
 */
package com.github.mikephil.charting.data;

public class BarEntry {

    public final float x;
    public final float[] yVals;

    /**
     * Keeps only x and the array; MPAndroidChart's BarEntry extends Entry and takes its y as the
     * sum of the stacked values.
     */
    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }
}
