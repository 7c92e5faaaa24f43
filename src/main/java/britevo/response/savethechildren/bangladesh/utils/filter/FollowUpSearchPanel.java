/*
 * Builds SQL WHERE fragments for a home-visit list from a search bar and a bottom-sheet filter
 * dialog, passing them to a listener. initSearchPanel attaches the search, filter, refresh and geo
 * handlers. A valid family count number becomes a single condition. The filter dialog made by
 * inflateFilter joins name, type, sync, visit-date and owner conditions, and getTypeSql supplies
 * the type part. Each fragment ends with " AND ", so whoever receives one must add a further
 * condition to finish the clause.
 */
package britevo.response.savethechildren.bangladesh.utils.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import base.library.droidTool.DroidTool;

import java.util.Locale;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.utils.SpinnerData;

public class FollowUpSearchPanel {

    DroidTool dt;
    SpinnerData SpinnerData;
    /**
     * Null until setPanelListener runs; every call through it is guarded, so unset it simply means
     * nothing is reported.
     */
    public searchPanelListener panelListener = null;

    public FollowUpSearchPanel(DroidTool dt) {

        this.dt = dt;
        SpinnerData = new SpinnerData();
    }

    public void setPanelListener(searchPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * Only sets click handlers on the four buttons; a second call overwrites them, since a view
     * holds one click listener.
     */
    public void initSearchPanel() {

        dt.ui.imageButton.getRes(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //familyCountNo search
                String whereClause = dt.ui.editText.get(R.id.SearchFamilyCountNo).trim();
                // Limiting input to nine digits keeps Integer.parseInt below 2147483647; "7"
                // becomes '000007', while "1234567" keeps all seven digits because %06d only pads.
                if (!TextUtils.isEmpty(whereClause) && TextUtils.isDigitsOnly(whereClause) && whereClause.length() < 10) {
                    // The input must be a number of at most nine digits, else only the hint shows.
                    // It is zero-padded to six digits and compared as text, so "42" matches '000042'.
                    whereClause = " MemberInfo.FamilyCountNo = '" + String.format(Locale.US, "%06d", Integer.parseInt(whereClause)) + "' AND ";
                    // Must follow the clause building, since it blanks the field just read; a
                    // rejected entry or a geo click leaves the text untouched.
                    hideKeyboard();
                    if (panelListener != null) panelListener.onSearchClick(whereClause);

                } else {
                    dt.msg(dt.gStr(R.string.fcn_search));
                }

            }
        });
        dt.ui.imageButton.getRes(R.id.filterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // A new dialog and view are built on every click.
                inflateFilter(R.layout.filter_dialog_member);
            }
        });
        dt.ui.imageButton.getRes(R.id.refreshButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                if (panelListener != null) panelListener.onRefreshClick();


            }
        });
        dt.ui.imageButton.getRes(R.id.geoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (panelListener != null) panelListener.onGeoClick();

            }
        });

    }

    /**
     * Also clears the family count text and its focus, not just the soft keyboard.
     */
    private void hideKeyboard() {
        dt.ui.editText.set(R.id.SearchFamilyCountNo, "");
        dt.ui.editText.getRes(R.id.SearchFamilyCountNo).clearFocus();
        dt.tools.hideSoftKeyboard();
    }

    /**
     * Both search callbacks receive text ending in " AND "; refresh and geo pass nothing.
     */
    public interface searchPanelListener {
        void onSearchClick(String whereClause);

        void onRefreshClick();

        void onFilterSearchClick(String whereClause);

        void onGeoClick();
    }


    /**
     * The layout must contain every id used below, cancelButton, searchButton and radioGroup among
     * them, or findViewById gives null and the listener setup throws.
     */
    public void inflateFilter(int id) {

        final View view = View.inflate(dt.c, id, null);
        final Dialog mBottomSheetDialog = new Dialog(dt.c,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        // Closing by back press, outside touch, cancel or search clears the modal view
        // registered below.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dt.setModalView(null);
            }
        });
        // Registered after show(); cleared again by the dismiss listener and by both dialog
        // buttons.
        dt.setModalView(view);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Picks the type list by user mode, "U5" or "PLW", else the general list; getTypeSql
        // treats the selected code the same for all three.
        if (dt.pref.getString("UserMode").equals("U5")) {
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, SpinnerData.benTypeSearchFilterU5);
        } else if (dt.pref.getString("UserMode").equals("PLW")) {
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, SpinnerData.benTypeSearchFilterPLW);
        } else {
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, SpinnerData.benTypeSearchFilter);
        }
        // The date texts are converted on search and used only when both convert to non-empty
        // strings.
        dt.dateTime.datePicker(view, R.id.DateFrom, true, "", "", "", R.string.hint_date);
        dt.dateTime.datePicker(view, R.id.DateTo, true, "", "", "", R.string.hint_date);

        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss listener runs only after this click, so the modal view is cleared
                // here.
                mBottomSheetDialog.dismiss();
                dt.setModalView(null);
            }
        });
        Button searchButton = (Button) view.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The LIKE pattern uses the name as typed, outer spaces included; only the
                // emptiness check trims.
                String benName = dt.ui.editText.get(R.id.BenNameSearch);

                String selectedDateFrom = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DateFrom));
                String selectedDateTo = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DateTo));

                String whereClause = "";
                if (!TextUtils.isEmpty(benName.trim()))
                    // quotes are doubled so the name cannot break out of the SQL literal
                    whereClause += " HomeVisit.BenName LIKE '%" + benName.replace("'", "''") + "%' AND ";


                // No status filter is built here; the type conditions come straight after the
                // name.
                whereClause = getTypeSql(whereClause);

                if (dt.ui.checkbox.get(R.id.isNotSynced))
                    whereClause += " HomeVisit.Status <> 1 AND ";

                // A single date adds no condition; a failed date check shows a message but the
                // remaining conditions are still sent.
                if (!TextUtils.isEmpty(selectedDateFrom) && !TextUtils.isEmpty(selectedDateTo)) {
                    if (dt.dateTime.dateSmallerThanOrEqualAnotherDate(selectedDateTo, selectedDateFrom)) {
                        whereClause += " Date(HomeVisit.VisitDate) BETWEEN Date('" + selectedDateFrom + "') and Date('" + selectedDateTo + "') AND ";

                    } else {
                        dt.msg(dt.gStr(R.string.time_invalid));
                    }
                }

                // With no button checked the id is -1 and nothing is added; either checked button
                // adds a UserId condition, which keeps the clause non-empty.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.allData:
                        whereClause += "HomeVisit.UserId <> 0 AND ";
                        break;
                    case R.id.myData:
                        whereClause += "HomeVisit.UserId = " + dt.pref.getInt("UserId") + " AND ";
                        break;
                }

                // An empty clause means no input was used; the dialog stays up and shows a hint.
                if (!TextUtils.isEmpty(whereClause)) {
                    mBottomSheetDialog.dismiss();
                    dt.setModalView(null);
                    if (panelListener != null) panelListener.onFilterSearchClick(whereClause);
                } else {
                    dt.msg(dt.gStr(R.string.select_correct_data));
                }
            }
        });
    }

    /**
     * Maps the type code to conditions and returns the extended string; "0" or an unknown code
     * leaves it as given. 1–3 mean BenTypeId 1 or 2, 4–6 type 1, 7–9 type 2, each as any gender,
     * Gender '1', Gender '2'; 10 is types 3 or 4, 11 type 3, 12 type 4. For example, "3" adds both
     * types with Gender = '2'.
     */
    private String getTypeSql(String whereClause) {
        String type = dt.ui.spinner.getValue(R.id.BenTypeIdSearch);
        if (!type.equals("0")) {
            if (type.equals("1")) {
                whereClause += " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND ";
            } else if (type.equals("2")) {
                whereClause += " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND MemberInfo.Gender = '1' AND ";
            } else if (type.equals("3")) {
                whereClause += " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND MemberInfo.Gender = '2' AND ";
            } else if (type.equals("4")) {
                whereClause += " MemberInfo.BenTypeId = '1' AND ";
            } else if (type.equals("5")) {
                whereClause += " MemberInfo.BenTypeId = '1' AND MemberInfo.Gender = '1' AND ";
            } else if (type.equals("6")) {
                whereClause += " MemberInfo.BenTypeId = '1' AND MemberInfo.Gender = '2' AND ";
            } else if (type.equals("7")) {
                whereClause += " MemberInfo.BenTypeId = '2' AND ";
            } else if (type.equals("8")) {
                whereClause += " MemberInfo.BenTypeId = '2' AND MemberInfo.Gender = '1' AND ";
            } else if (type.equals("9")) {
                whereClause += " MemberInfo.BenTypeId = '2' AND MemberInfo.Gender = '2' AND ";
            } else if (type.equals("10")) {
                whereClause += " (MemberInfo.BenTypeId = '3' OR MemberInfo.BenTypeId = '4') AND ";
            } else if (type.equals("11")) {
                whereClause += " MemberInfo.BenTypeId = '3' AND ";
            } else if (type.equals("12")) {
                whereClause += " MemberInfo.BenTypeId = '4' AND ";
            }
        }
        return whereClause;
    }


}
