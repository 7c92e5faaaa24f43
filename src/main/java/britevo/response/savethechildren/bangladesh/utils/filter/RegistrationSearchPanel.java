/*
 * Drives a list screen's family-number search box and its bottom-sheet filter dialog, turning user
 * input into SQL condition fragments for a searchPanelListener. initSearchPanel must run once to
 * attach handlers to the four image buttons; search and filter build fragments, while refresh and
 * geo just forward an event. The filter button opens inflateFilter, whose own search button joins
 * name, type, sync, date and owner clauses into one string. Every fragment ends with a trailing
 * AND, so none is a complete condition by itself.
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

public class RegistrationSearchPanel {

    /**
     * Most view reads and writes, preferences, dates and messages go through this helper.
     */
    DroidTool dt;
    /**
     * Holds the three beneficiary-type lists the filter spinner can be bound to.
     */
    SpinnerData spinnerData;

    public RegistrationSearchPanel(DroidTool dt){
        this.dt=dt;
        this.spinnerData=new SpinnerData();
    }

    /**
     * Null until setPanelListener is called; each handler checks it, so without a listener clicks
     * do their local work and send nothing.
     */
    public searchPanelListener panelListener=null;
    public interface searchPanelListener {
        void onSearchClick(String searchSql);
        void onRefreshClick();
        void onFilterSearchClick(String filterSql);
        void onGeoClick();
    }

    public void setPanelListener(searchPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public void initSearchPanel() {

        dt.ui.imageButton.getRes(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String familyCountNo = dt.ui.editText.get(R.id.SearchFamilyCountNo).trim();
                // Fewer than ten digits keeps Integer.parseInt within int range, since every
                // nine-digit number is below 2,147,483,647.
                if (!TextUtils.isEmpty(familyCountNo) && TextUtils.isDigitsOnly(familyCountNo) && familyCountNo.length() < 10) {
                    // Padding uses a US locale so the digits stay ASCII; e.g. 42 gives
                    // FamilyCountNo = '000042' AND, while seven or more digits are kept as typed.
                    final String searchSql = " FamilyCountNo = '" + String.format(Locale.US, "%06d", Integer.parseInt(familyCountNo)) + "' AND ";
                    // The field was read above, so hideKeyboard emptying it here does not lose the
                    // number.
                    hideKeyboard();
                    if (panelListener != null) {
                        panelListener.onSearchClick(searchSql);
                    }
                } else {
                    // Empty input, or input that is not a number of at most nine digits, only
                    // shows a hint and never calls the listener.
                    dt.msg(dt.gStr(R.string.fcn_search));
                }
            }
        });

        dt.ui.imageButton.getRes(R.id.filterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                inflateFilter(R.layout.filter_dialog_member);
            }
        });

        dt.ui.imageButton.getRes(R.id.refreshButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (panelListener != null) {
                    panelListener.onRefreshClick();
                }
            }
        });


        // Unlike the other buttons, geo leaves the search box and keyboard untouched.
        dt.ui.imageButton.getRes(R.id.geoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelListener != null) {
                    panelListener.onGeoClick();
                }
            }
        });


    }

    /**
     * Besides hiding the soft keyboard, empties the family-number box and drops its focus, so each
     * caller also discards what was typed there.
     */
    private void hideKeyboard() {
        dt.ui.editText.set(R.id.SearchFamilyCountNo, "");
        dt.ui.editText.getRes(R.id.SearchFamilyCountNo).clearFocus();
        dt.tools.hideSoftKeyboard();
    }

    /**
     * Shows filterView as a full-width dialog pinned to the bottom and registers it as dt's modal
     * view while it is open.
     */
    public void inflateFilter(int filterView) {
        View view = View.inflate(dt.c, filterView, null);
        final Dialog mBottomSheetDialog = new Dialog(dt.c, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dt.setModalView(null);
            }
        });

        dt.setModalView(view);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // U5 and PLW users get their own type lists; any other UserMode gets the general one.
        if(dt.pref.getString("UserMode").equals("U5")){
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, spinnerData.benTypeSearchFilterU5);
        } else if(dt.pref.getString("UserMode").equals("PLW")){
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, spinnerData.benTypeSearchFilterPLW);
        } else{
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, spinnerData.benTypeSearchFilter);
        }

        dt.dateTime.datePicker(view, R.id.DateFrom, true, "", "", "", R.string.hint_date);
        dt.dateTime.datePicker(view, R.id.DateTo, true, "", "", "", R.string.hint_date);

        final RadioGroup radioGroup = view.findViewById(R.id.radioGroup);

        Button button = view.findViewById(R.id.cancelButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener runs only later, so the modal view is cleared here at once.
                mBottomSheetDialog.dismiss();
                dt.setModalView(null);
            }
        });

        Button searchButton = view.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A blank or whitespace-only name adds no clause; otherwise the name matches
                // anywhere in BenName, e.g. Ra gives BenName LIKE '%Ra%' AND.
                String benName = dt.ui.editText.get(R.id.BenNameSearch);
                String dateFrom = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DateFrom));
                String dateTo = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DateTo));
                // Quotes are doubled so the name cannot break out of the SQL literal
                String filterSql = (TextUtils.isEmpty(benName.trim())) ? "" : " BenName LIKE '%" + benName.replace("'", "''") + "%' AND ";

                // Adds nothing when type 0 or an unlisted value is selected.
                filterSql += getTypeSql("");
                if (dt.ui.checkbox.get(R.id.isNotSynced)) {
                    filterSql += " Status <> 1 AND ";
                }

                // Both dates are needed for a range. If the helper rejects their order, a message
                // is shown but the other clauses are still built and sent.
                if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
                    if (dt.dateTime.dateSmallerThanOrEqualAnotherDate(dateTo, dateFrom)) {
                        // Wrapping both sides in SQLite Date() compares by day, so a stored
                        // date-time on the dateTo day still falls inside.
                        filterSql += " Date(DataCollectionDate) BETWEEN Date('" + dateFrom + "') and Date('" + dateTo + "') AND ";
                    } else {
                        dt.msg(dt.gStr(R.string.time_invalid));
                    }
                }

                // All data still adds UserId <> 0, so with it checked the filter is never empty;
                // any other checked id adds nothing.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.allData:
                        filterSql += "UserId <> 0 AND ";
                        break;
                    case R.id.myData:
                        filterSql += "UserId = " + dt.pref.getInt("UserId") + " AND ";
                        break;
                }

                // Only a completely empty filter keeps the dialog open, with a message.
                if (!TextUtils.isEmpty(filterSql)) {
                    mBottomSheetDialog.dismiss();
                    dt.setModalView(null);
                    if (panelListener != null) {
                        panelListener.onFilterSearchClick(filterSql);
                    }
                } else {
                    dt.msg(dt.gStr(R.string.select_correct_data));
                }
            }
        });
    }

    /**
     * Maps the spinner value to a type clause: 1 to 3 match BenTypeId 1 or 2, 4 to 6 only 1, 7 to
     * 9 only 2, with the second and third of each trio adding Gender 1 or 2; 10 to 12 match 3 or
     * 4, only 3, only 4. Value 0 or any other returns filterSql unchanged; e.g. 8 gives BenTypeId
     * = '2' AND Gender = '1' AND.
     */
    private String getTypeSql(String filterSql) {
        String type = dt.ui.spinner.getValue(R.id.BenTypeIdSearch);

        if (!type.equals("0")) {
            if (type.equals("1")) {
                filterSql = " (BenTypeId = '1' OR BenTypeId = '2') AND ";
            } else if (type.equals("2")) {
                filterSql = " (BenTypeId = '1' OR BenTypeId = '2') AND Gender = '1' AND ";
            } else if (type.equals("3")) {
                filterSql = " (BenTypeId = '1' OR BenTypeId = '2') AND Gender = '2' AND ";
            } else if (type.equals("4")) {
                filterSql = " BenTypeId = '1' AND ";
            } else if (type.equals("5")) {
                filterSql = " BenTypeId = '1' AND Gender = '1' AND ";
            } else if (type.equals("6")) {
                filterSql = " BenTypeId = '1' AND Gender = '2' AND ";
            } else if (type.equals("7")) {
                filterSql = " BenTypeId = '2' AND ";
            } else if (type.equals("8")) {
                filterSql = " BenTypeId = '2' AND Gender = '1' AND ";
            } else if (type.equals("9")) {
                filterSql = " BenTypeId = '2' AND Gender = '2' AND ";
            } else if (type.equals("10")) {
                filterSql = " (BenTypeId = '3' OR BenTypeId = '4') AND ";
            } else if (type.equals("11")) {
                filterSql = " BenTypeId = '3' AND ";
            } else if (type.equals("12")) {
                filterSql = " BenTypeId = '4' AND ";
            }
        }
        return filterSql;
    }

}
