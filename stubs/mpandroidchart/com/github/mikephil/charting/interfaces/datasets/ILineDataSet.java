/*
 * Stand-in for MPAndroidChart (a chart renderer, not served here): plain classes that keep the
 * data handed to them, so a test can read what a chart was given. Nothing is drawn.
 */
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Empty here; MPAndroidChart's ILineDataSet declares the line data-set methods.
 */
public interface ILineDataSet {
}
