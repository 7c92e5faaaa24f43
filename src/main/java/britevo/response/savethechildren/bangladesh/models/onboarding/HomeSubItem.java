/*
 * Has the same shape as a home tile: the title string is looked up once when the item is built,
 * while Icon, TitleRes and the Models classes are kept as given.
 */
package britevo.response.savethechildren.bangladesh.models.onboarding;

import base.library.droidTool.DroidTool;

/**
 * An entry of a home tile's sub menu. TitleRes identifies it when it is clicked.
 */
public class HomeSubItem {

    public int Icon;
    public String Title;
    public int TitleRes;
    public Class[] Models;

    public HomeSubItem(DroidTool dt, int iconRes, int titleRes, Class[] models) {
        Icon = iconRes;
        Title = dt.gStr(titleRes);
        TitleRes = titleRes;
        Models = models;
    }

    public int getTitleRes() {
        return TitleRes;
    }
}
