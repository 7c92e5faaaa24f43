/*
 * Stand-in for MPAndroidChart (a chart renderer, not served here): plain classes that keep the
 * data handed to them, so a test can read what a chart was given. Nothing is drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarData {

    public final BarDataSet dataSet;
    public float barWidth;

    /**
     * Takes one set; MPAndroidChart's constructor takes any number of bar data sets.
     */
    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void setValueTextColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
