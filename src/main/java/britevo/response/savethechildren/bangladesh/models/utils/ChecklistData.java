/*
 * Builds fixed checklists as new ArrayLists of ListCheckBox items, each label looked up through
 * DroidTool.getStr from a string resource and each box starting unchecked.
 */
package britevo.response.savethechildren.bangladesh.models.utils;

import base.library.droidTool.DroidTool;
import base.library.droidTool.model.ListCheckBox;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;

public class ChecklistData {

    /**
     * Returns eight items that all pass 101 and "NE" as their first two arguments, with ids "1" to
     * "8"; the eighth takes its label from session_8, the others from the session_N_new resources.
     */
    public ArrayList<ListCheckBox> getSessionInfoTopicRR() {
        // A new list is built on every call, so adding, removing or reordering entries in a
        // returned list doesn't affect the next call.
        ArrayList<ListCheckBox> list = new ArrayList<>();
        list.add(new ListCheckBox(101, "NE", "1", DroidTool.getStr(R.string.session_1_new), false));
        list.add(new ListCheckBox(101, "NE", "2", DroidTool.getStr(R.string.session_2_new), false));
        list.add(new ListCheckBox(101, "NE", "3", DroidTool.getStr(R.string.session_3_new), false));
        list.add(new ListCheckBox(101, "NE", "4", DroidTool.getStr(R.string.session_4_new), false));
        list.add(new ListCheckBox(101, "NE", "5", DroidTool.getStr(R.string.session_5_new), false));
        list.add(new ListCheckBox(101, "NE", "6", DroidTool.getStr(R.string.session_6_new), false));
        list.add(new ListCheckBox(101, "NE", "7", DroidTool.getStr(R.string.session_7_new), false));
        list.add(new ListCheckBox(101, "NE", "8", DroidTool.getStr(R.string.session_8), false));

        return list;
    }

    /**
     * Returns seven items built with the three-argument ListCheckBox constructor, ids "1" to "7"
     * in order, the last labelled from the others resource.
     */
    public ArrayList<ListCheckBox> getRegAutismCheckList() {
        ArrayList<ListCheckBox> list = new ArrayList<>();
        list.add(new ListCheckBox("1", DroidTool.getStr(R.string.blind), false));
        list.add(new ListCheckBox("2", DroidTool.getStr(R.string.lame), false));
        list.add(new ListCheckBox("3", DroidTool.getStr(R.string.dumb), false));
        list.add(new ListCheckBox("4", DroidTool.getStr(R.string.intellectual_disability), false));
        list.add(new ListCheckBox("5", DroidTool.getStr(R.string.hearing_impaired), false));
        list.add(new ListCheckBox("6", DroidTool.getStr(R.string.physical_disabilities), false));
        list.add(new ListCheckBox("7", DroidTool.getStr(R.string.others), false));
        return list;
    }
}
