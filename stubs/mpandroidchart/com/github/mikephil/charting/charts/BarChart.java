/*
 * Stand-in for MPAndroidChart (a chart renderer, not served here): plain classes that keep the
 * data handed to them, so a test can read what a chart was given. Nothing is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {

    public float visibleXRangeMaximum;

    public BarChart(Context context) {
        super(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return data;
    }

    /**
     * Only kept for a test to read; MPAndroidChart turns the range into a minimum x zoom on the
     * viewport.
     */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDescription(Description description) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateXY(int durationX, int durationY) {
    }

    public void setFitBars(boolean enabled) {
    }
}
