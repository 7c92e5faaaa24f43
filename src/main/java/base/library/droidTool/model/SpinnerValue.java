/*
 * A pair of strings, both set by the constructor.
 */
package base.library.droidTool.model;

/**
 * One spinner item: the text shown and the code stored.
 */
public class SpinnerValue {

    public String displayText;
    public String valueText;

    public SpinnerValue(String displayText, String valueText) {
        this.displayText = displayText;
        this.valueText = valueText;
    }

    @Override
    public String toString() {
        // List adapters show an item's toString, so the spinner shows displayText and never the
        // code.
        return displayText;
    }
}
