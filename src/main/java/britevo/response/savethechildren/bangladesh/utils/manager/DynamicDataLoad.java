/*
 * Builds the label/value arrays for the app's dropdowns from local database tables: session types
 * lead to session categories, and location codes lead to camps and then to blocks. The constructor
 * reads the "Language" preference once, opens one Repository per table on dt.c, and fills the two
 * tag maps. Each spinner method runs one filtered query, then wraps each row as a SpinnerValue
 * whose value is the row id as a string. When "Language" is "bn", labels come from the Bangla name
 * fields; otherwise they come from the English ones.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.text.TextUtils;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.geo.models.BlockInfo;
import base.library.droidTool.model.SpinnerValue;

import java.util.HashMap;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.session.SessionCategory;
import britevo.response.savethechildren.bangladesh.models.settings.CampInfo;

public class DynamicDataLoad {

    DroidTool dt;
    public HashMap<String, String> typeTagMain = new HashMap<String, String>();
    public HashMap<String, String> typeTagOthers = new HashMap<String, String>();

    /**
     * The repositories are created once in the constructor and reused by every spinner call.
     */
    Repository<SessionCategory> repoCategory;
    Repository<CampInfo> repoCampInfo;
    Repository<BlockInfo> repoBlockInfo;

    /**
     * The language is only assigned in the constructor, so a later change to the preference takes
     * effect only in a new instance.
     */
    private String language;

    public DynamicDataLoad(DroidTool dtContext) {
        this.dt = dtContext;

        language = this.dt.pref.getString("Language");

        repoCategory = new Repository<>(dt.c, new SessionCategory());
        repoBlockInfo = new Repository<>(dt.c, new BlockInfo());
        repoCampInfo = new Repository<>(dt.c, new CampInfo());

        setTypeTagMain();
        setTypeTagOthers();
    }

    /**
     * Grouping by TypeId yields one row per session type even though the table holds one row per
     * category. Slot 0 is always the not_selected placeholder with value "0", so three types give
     * an array of four.
     */
    public SpinnerValue[] getSessionTypeSpinner() {
        SessionCategory[] sessionCategory = repoCategory.getAll("group by TypeId order by TypeId", SessionCategory[].class);
        SpinnerValue[] item = new SpinnerValue[sessionCategory.length + 1];
        item[0] = new SpinnerValue(dt.gStr(R.string.not_selected), "0");
        for (int i = 0; i < sessionCategory.length; i++) {
            if (language.equals("bn")) {
                item[i + 1] = new SpinnerValue(sessionCategory[i].getTypeName(), sessionCategory[i].getTypeId());
            } else {
                item[i + 1] = new SpinnerValue(sessionCategory[i].getTypeNameEn(), sessionCategory[i].getTypeId());
            }
        }
        return item;
    }

    /**
     * The placeholder value "0" from getSessionTypeSpinner counts the same as an empty selection.
     * Either one returns only the placeholder, so the category list empties whenever the type is
     * cleared.
     */
    public SpinnerValue[] getSessionCategorySpinner(String sessionTypeSelected) {

        SpinnerValue[] item;
        if (!TextUtils.isEmpty(sessionTypeSelected) && !sessionTypeSelected.equals("0")) {
            SessionCategory[] sessionCategory = repoCategory.getAll
                    ("where TypeId = '" + sessionTypeSelected + "' order by CategoryId", SessionCategory[].class);
            item = new SpinnerValue[sessionCategory.length + 1];
            item[0] = new SpinnerValue(dt.gStr(R.string.not_selected), "0");
            for (int i = 0; i < sessionCategory.length; i++) {
                if (language.equals("bn")) {
                    item[i + 1] = new SpinnerValue(sessionCategory[i].getCategoryName(), sessionCategory[i].getCategoryId());
                } else {
                    item[i + 1] = new SpinnerValue(sessionCategory[i].getCategoryNameEn(), sessionCategory[i].getCategoryId());
                }
            }
        } else {
            item = new SpinnerValue[1];
            item[0] = new SpinnerValue(dt.gStr(R.string.not_selected), "0");
        }
        return item;
    }


    /**
     * Unlike the other spinners, the camp list has no leading placeholder, so its first camp is
     * the default selection. Only villageCode is checked for emptiness, and the other three codes
     * are used as given.
     */
    public SpinnerValue[] getCampSpinner(
            String districtCode,
            String upazilaCode,
            String unionCode,
            String villageCode) {
        SpinnerValue[] item;
        if (!TextUtils.isEmpty(villageCode)) {
            CampInfo[] campInfo = repoCampInfo.getAll
                    ("where DistrictCode = '" + districtCode
                            + "' AND UpazilaCode = '" + upazilaCode
                            + "' AND UnionCode = '" + unionCode
                            + "'AND VillageCode = '" + villageCode
                            + "' order by CampId", CampInfo[].class);
            // A null result and a blank village both give the same single no_data entry with value
            // "0".
            if (campInfo != null) {
                item = new SpinnerValue[campInfo.length];
                for (int i = 0; i < campInfo.length; i++) {
                    if (language.equals("bn")) {
                        item[i] = new SpinnerValue(campInfo[i].getCampNameBn(), String.valueOf(campInfo[i].getCampId()));
                    } else {
                        item[i] = new SpinnerValue(campInfo[i].getCampName(), String.valueOf(campInfo[i].getCampId()));
                    }
                }
            } else {
                item = new SpinnerValue[1];
                item[0] = new SpinnerValue(dt.gStr(R.string.no_data), "0");
            }

        } else {
            item = new SpinnerValue[1];
            item[0] = new SpinnerValue(dt.gStr(R.string.no_data), "0");
        }
        return item;
    }

    /**
     * The placeholder value "0" counts as no camp. Any other camp id leads to a block list that
     * starts with not_selected and then lists the camp's blocks by BlockId. Here the id goes into
     * the clause without quotes, unlike the other queries.
     */
    public SpinnerValue[] getBlockSpinner(String campID) {
        SpinnerValue[] item;
        if (!TextUtils.isEmpty(campID) && !campID.equals("0")) {
            BlockInfo[] blockInfos = repoBlockInfo.getAll
                    ("where CampId = " + campID + " order by BlockId", BlockInfo[].class);
            if (blockInfos != null) {
                item = new SpinnerValue[blockInfos.length + 1];
                item[0] = new SpinnerValue(dt.gStr(R.string.not_selected), "0");
                for (int i = 0; i < blockInfos.length; i++) {
                    item[i + 1] = new SpinnerValue(blockInfos[i].getBlockFullName(), String.valueOf(blockInfos[i].getBlockId()));
                }
            } else {
                item = new SpinnerValue[1];
                item[0] = new SpinnerValue(dt.gStr(R.string.no_data), "0");
            }
        } else {
            item = new SpinnerValue[1];
            item[0] = new SpinnerValue(dt.gStr(R.string.no_data), "0");
        }
        return item;
    }

    /**
     * Clearing first means a repeat call resets the map to its single "101" entry instead of
     * adding to it.
     */
    public void setTypeTagMain() {
        typeTagMain.clear();
        typeTagMain.put("101", "NE");
    }

    /**
     * Keyed the same way as typeTagMain, so one type id finds its tag in either map.
     */
    public void setTypeTagOthers() {
        typeTagOthers.clear();
        typeTagOthers.put("101", "CP");
    }

}
