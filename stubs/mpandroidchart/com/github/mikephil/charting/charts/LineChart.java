/*
 * Stand-in for MPAndroidChart (a chart renderer, not served here): plain classes that keep the
 * data handed to them, so a test can read what a chart was given. Nothing is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {

    public String noDataText = "";
    private final Description description = new Description();

    public LineChart(Context context) {
        super(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        data = null;
    }

    /**
     * Does nothing here; MPAndroidChart recomputes axis ranges and offsets from the current data.
     */
    public void notifyDataSetChanged() {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
    }

    public void setKeepPositionOnRotation(boolean keep) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setScaleMinima(float scaleX, float scaleY) {
    }

    public void fitScreen() {
    }

    public Description getDescription() {
        return description;
    }
}
