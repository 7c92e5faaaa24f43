/*
 * Stand-in for MPAndroidChart (a chart renderer, not served here): plain classes that keep the
 * data handed to them, so a test can read what a chart was given. Nothing is drawn.
 */
package com.github.mikephil.charting.data;

import android.content.Context;

import java.util.List;

public class BarDataSet {

    public final List<BarEntry> entries;
    public final String label;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Ignores the ids; MPAndroidChart resolves each colour resource through the context for the
     * bars.
     */
    public void setColors(int[] colorResIds, Context context) {
    }
}
