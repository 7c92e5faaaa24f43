/*
 * Rounds each chart value with Math.round, so halves go up (12.5 gives 13), and appends the suffix
 * to the number, e.g. 12.5 with "%" gives "13%".
 */
package base.library.droidTool.dtlib;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** A chart value as a whole number followed by the given suffix. */
public class ChartValueFormatter extends ValueFormatter {

    private final String suffix;

    public ChartValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return Math.round(value) + suffix;
    }
}
