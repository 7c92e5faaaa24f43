/*
 * Stand-in for MPAndroidChart (a chart renderer, not served here): plain classes that keep the
 * data handed to them, so a test can read what a chart was given. Nothing is drawn.
 */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Labels x = i with the i-th given text, and any other x with "". */
public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> labels;

    public IndexAxisValueFormatter(Collection<String> labels) {
        this.labels = new ArrayList<>(labels);
    }

    @Override
    public String getFormattedValue(float value) {
        // An x of 1.6 rounds to 2 and gets the third label here. MPAndroidChart also compares
        // against the value truncated to 1 and gives "" in that case.
        int index = Math.round(value);
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
