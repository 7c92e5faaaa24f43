/*
 * Resolves the title text once, at construction, through dt.gStr, so a later language change does
 * not update Title. TitleRes keeps the resource id for matching clicks.
 */
package britevo.response.savethechildren.bangladesh.models.onboarding;

import base.library.droidTool.DroidTool;

/**
 * A tile of the home screen. TitleRes identifies the tile when it is clicked.
 */
public class HomeItem {

    public int Icon;
    public String Title;
    public int TitleRes;
    public Class[] Models;

    public HomeItem(DroidTool dt, int iconRes, int titleRes, Class[] models) {
        Icon = iconRes;
        Title = dt.gStr(titleRes);
        TitleRes = titleRes;
        Models = models;
    }

    public int getTitleRes() {
        return TitleRes;
    }
}
