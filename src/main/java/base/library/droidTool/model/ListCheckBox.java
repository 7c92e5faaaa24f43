/*
 * Holds one check-list item. Its tick can change after creation through setCheckState, while the
 * other values are fixed by whichever constructor built it.
 */
package base.library.droidTool.model;

/**
 * One item of a check list: its code, its text and whether it is ticked. Items of a typed list
 * also carry a type id and a tag.
 */
public class ListCheckBox {

    public int CheckboxTypeId;
    public String CheckboxTag;
    public String CheckboxCode;
    public String CheckboxText;
    public boolean CheckState;

    public ListCheckBox(int typeId, String tag, String code, String text, boolean checked) {
        // Delegates code, text and state to the three-argument constructor, so typed and untyped
        // items set them the same way.
        this(code, text, checked);
        CheckboxTypeId = typeId;
        CheckboxTag = tag;
    }

    /**
     * Leaves CheckboxTypeId at 0 and CheckboxTag at null, their Java defaults.
     */
    public ListCheckBox(String code, String text, boolean checked) {
        CheckboxCode = code;
        CheckboxText = text;
        CheckState = checked;
    }

    public int getCheckboxTypeId() {
        return CheckboxTypeId;
    }

    public String getCheckboxTag() {
        return CheckboxTag;
    }

    public String getCheckboxCode() {
        return CheckboxCode;
    }

    public String getCheckboxText() {
        return CheckboxText;
    }

    public boolean isCheckState() {
        return CheckState;
    }

    public void setCheckState(boolean checkState) {
        CheckState = checkState;
    }
}
