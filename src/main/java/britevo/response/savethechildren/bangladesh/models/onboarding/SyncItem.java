/*
 * Describes one row of the sync screen: the icon, a title resolved from its resource when built,
 * and the resource id kept for matching clicks. It also holds the API name, along with the record
 * classes and their detail classes that the sync step uploads.
 */
package britevo.response.savethechildren.bangladesh.models.onboarding;

import base.library.droidTool.DroidTool;

/**
 * A row of the sync screen. ApiName names the SyncDataHandler.syncRecord case that uploads
 * Models, with DetailModels as their child rows.
 */
public class SyncItem {

    public int Icon;
    public String Title;
    public int TitleRes;
    public String ApiName;
    public Class[] Models;
    public Class[] DetailModels;

    public SyncItem(DroidTool dt, int iconRes, int titleRes, String apiName, Class[] models,
                    Class[] detailModels, String[] a, String[] b) {
        Icon = iconRes;
        Title = dt.gStr(titleRes);
        TitleRes = titleRes;
        ApiName = apiName;
        Models = models;
        DetailModels = detailModels;
    }

    public int getTitleRes() {
        return TitleRes;
    }

    public String getApiName() {
        return ApiName;
    }
}
