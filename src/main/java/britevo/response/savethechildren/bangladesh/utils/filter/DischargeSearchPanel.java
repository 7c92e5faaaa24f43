/*
 * Drives a list screen's search bar and a bottom-sheet filter dialog for Discharge rows, producing
 * SQL condition fragments over Discharge and MemberInfo columns. initSearchPanel attaches the four
 * button listeners, and the filter button opens inflateFilter with the discharge layout. That
 * dialog's search button joins clauses for name, discharge type, beneficiary type, sync state,
 * discharge date range and record owner. Output goes only to the searchPanelListener given to
 * setPanelListener, always as fragments ending in " AND ". While the dialog is open its view is
 * held through dt.setModalView, and each close path resets it to null.
 */
package britevo.response.savethechildren.bangladesh.utils.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import base.library.droidTool.DroidTool;

import java.util.Locale;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.utils.SpinnerData;

public class DischargeSearchPanel
{
    /**
     * The host screen implements these. The search and filter methods receive condition text
     * ending in " AND "; the other two are plain notifications.
     */
    public interface searchPanelListener
    {
        void onSearchClick(String search_str);
        void onRefreshClick();
        void onFilterSearchClick(String filter_str);
        void onGeoClick();
    }

    /**
     * Null until setPanelListener runs. Each callback site checks for null, so nothing is reported
     * before then.
     */
    public searchPanelListener panelListener = null;
    DroidTool dt;
    /**
     * Supplies the discharge-type and beneficiary-type option lists. It is created once in the
     * constructor and shared by each dialog this panel opens.
     */
    SpinnerData SpinnerData;

    public DischargeSearchPanel(DroidTool dt)
    {
        this.dt = dt;
        SpinnerData = new SpinnerData();
    }

    public void setPanelListener(searchPanelListener listener)
    {
        panelListener = listener;
    }

    /**
     * Finds the buttons and search field by id, so the host layout containing them must already be
     * shown.
     */
    public void initSearchPanel()
    {
        dt.ui.imageButton.getRes(R.id.searchButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Taken before hideKeyboard is called, since that call empties this field.
                String search_input = dt.ui.editText.get(R.id.SearchFamilyCountNo).trim();

                // Digit-only input of at most nine characters cannot exceed Integer.MAX_VALUE, so
                // parseInt cannot throw here.
                if (!TextUtils.isEmpty(search_input) && TextUtils.isDigitsOnly(search_input) && search_input.length() < 10)
                {
                    int family_count_no = Integer.parseInt(search_input);
                    // Pads to at least six digits: "7" becomes '000007' and "00123" becomes
                    // '000123', while 12345678 is kept as '12345678'.
                    String fcn_sql = " MemberInfo.FamilyCountNo = '" + String.format(Locale.US, "%06d", family_count_no) + "' AND ";
                    hideKeyboard();

                    if (panelListener != null)
                        panelListener.onSearchClick(fcn_sql);
                } else
                {
                    // Invalid input leaves the field's text in place and only shows a hint
                    // message.
                    dt.msg(dt.gStr(R.string.fcn_search));
                }
            }
        });

        dt.ui.imageButton.getRes(R.id.filterButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hideKeyboard();
                // hideKeyboard runs first, so any half-typed family number is wiped when the
                // dialog opens.
                inflateFilter(R.layout.filter_dialog_discharge);
            }
        });

        dt.ui.imageButton.getRes(R.id.refreshButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hideKeyboard();

                if (panelListener != null)
                    panelListener.onRefreshClick();
            }
        });

        // This handler only notifies the listener; the search field and keyboard are left alone.
        dt.ui.imageButton.getRes(R.id.geoButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (panelListener != null)
                    panelListener.onGeoClick();
            }
        });
    }

    /**
     * Clears and unfocuses the family number field as well as hiding the keyboard, so callers lose
     * that field's text.
     */
    private void hideKeyboard()
    {
        dt.ui.editText.set(R.id.SearchFamilyCountNo, "");
        dt.ui.editText.getRes(R.id.SearchFamilyCountNo).clearFocus();
        dt.tools.hideSoftKeyboard();
    }

    /**
     * Each call inflates a new view and a new dialog. Nothing is cached, so state chosen in one
     * dialog is gone once it closes.
     */
    public void inflateFilter(int id)
    {
        View view = View.inflate(dt.c, id, null);

        // Create a bottom sheet dialog
        final Dialog mBottomSheetDialog = new Dialog(dt.c, R.style.MaterialDialogSheet);

        // set content view
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Spans the full width, fits the content height and sits at the bottom edge.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                dt.setModalView(null);
            }
        });
        // The dismiss listener is attached before this, so a back press or an outside tap on the
        // cancelable dialog resets the modal view too.
        dt.setModalView(view);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Insert items in dropdowns
        dt.ui.spinner.bind(R.id.DischargeTypeSearch, SpinnerData.dischargeTypeNew);

        // The stored user mode picks the beneficiary type list: "U5" and "PLW" have dedicated
        // lists, and any other mode uses the general one. getTypeSql later reads the selected
        // code.
        if(dt.pref.getString("UserMode").equals("U5"))
        {
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, SpinnerData.benTypeSearchFilterU5);
        }
        else if(dt.pref.getString("UserMode").equals("PLW"))
        {
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, SpinnerData.benTypeSearchFilterPLW);
        }
        else
        {
            dt.ui.spinner.bind(R.id.BenTypeIdSearch, SpinnerData.benTypeSearchFilter);
        }

        dt.dateTime.datePicker(view, R.id.DateFrom, true, "", "", "", R.string.hint_date);
        dt.dateTime.datePicker(view, R.id.DateTo, true, "", "", "", R.string.hint_date);

        // Final so the search click can check the selected option at click time.
        final RadioGroup radioGroup = view.findViewById(R.id.radioGroup);

        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dismiss listener runs only after this click, so the modal view is cleared
                // here directly.
                mBottomSheetDialog.dismiss();
                dt.setModalView(null);
            }
        });

        Button searchButton = view.findViewById(R.id.searchButton);
        // Clauses are appended in a fixed order: name, discharge type, beneficiary type, sync
        // state, date range, owner. A control left unset contributes nothing.
        searchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String ben_name = dt.ui.editText.get(R.id.BenNameSearch);
                String date_from = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DateFrom));
                String date_to = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DateTo));

                String filter_sql = "";

                if (!TextUtils.isEmpty(ben_name.trim()))
                {
                    // Quotes are doubled so the name stays inside the SQL string literal
                    filter_sql = filter_sql + " Discharge.BenName LIKE '%" + ben_name.replace("'", "''") + "%' AND ";
                }

                String discharge_type = dt.ui.spinner.getValue(R.id.DischargeTypeSearch);
                // "0" means no discharge type was picked, so that clause is skipped.
                if (!discharge_type.equals("0"))
                {
                    filter_sql = filter_sql + " Discharge.DischargeType = '" + discharge_type + "' AND ";
                }
                // The beneficiary type filter still targets MemberInfo columns, not Discharge.
                filter_sql = filter_sql + getTypeSql("");

                boolean is_not_synced = dt.ui.checkbox.get(R.id.isNotSynced);
                if (is_not_synced)
                {
                    // Excludes discharge rows whose Status equals 1.
                    filter_sql = filter_sql + " Discharge.Status <> 1 AND ";
                }

                // The range applies only when both dates are filled; one date alone is silently
                // ignored.
                if (!TextUtils.isEmpty(date_from) && !TextUtils.isEmpty(date_to))
                {
                    // A failed check shows a message and drops only the date clause. Other clauses
                    // still go to the listener if any exist.
                    if (dt.dateTime.dateSmallerThanOrEqualAnotherDate(date_to, date_from))
                    {
                        filter_sql = filter_sql + " Date(Discharge.DischargeDate) BETWEEN Date('" + date_from + "') and Date('" + date_to + "') AND ";
                    } else
                    {
                        dt.msg(dt.gStr(R.string.time_invalid));
                    }
                }

                // With no radio button checked the id is -1, so no owner clause is added. allData
                // adds UserId <> 0, and myData adds equality with the UserId in preferences.
                int checked_id = radioGroup.getCheckedRadioButtonId();
                if (checked_id == R.id.allData)
                {
                    filter_sql = filter_sql + "Discharge.UserId <> 0 AND ";
                } else if (checked_id == R.id.myData)
                {
                    filter_sql = filter_sql + "Discharge.UserId = " + dt.pref.getInt("UserId") + " AND ";
                }

                // If no control produced a clause, the dialog remains open and the user is asked
                // for correct data.
                if (!TextUtils.isEmpty(filter_sql))
                {
                    mBottomSheetDialog.dismiss();
                    dt.setModalView(null);

                    if (panelListener != null) panelListener.onFilterSearchClick(filter_sql);
                } else
                {
                    dt.msg(dt.gStr(R.string.select_correct_data));
                }
            }
        });
    }

    /**
     * Turns the beneficiary type code into a MemberInfo condition. 1–3 cover BenTypeId 1 or 2, 4–6
     * type 1 and 7–9 type 2; in each group the second and third codes also require Gender 1 or 2.
     * 10 covers types 3 and 4, 11 type 3 and 12 type 4. Code "0" or an unlisted code returns the
     * argument as passed. For example, "8" yields " MemberInfo.BenTypeId = '2' AND
     * MemberInfo.Gender = '1' AND ".
     */
    private String getTypeSql(String filter_sql)
    {
        String ben_type = dt.ui.spinner.getValue(R.id.BenTypeIdSearch);
        if(!ben_type.equals("0"))
        {
            if(ben_type.equals("1"))
                filter_sql = " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND ";
            else if(ben_type.equals("2"))
                filter_sql = " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND MemberInfo.Gender = '1' AND ";
            else if(ben_type.equals("3"))
                filter_sql = " (MemberInfo.BenTypeId = '1' OR MemberInfo.BenTypeId = '2') AND MemberInfo.Gender = '2' AND ";

            else if(ben_type.equals("4"))
                filter_sql = " MemberInfo.BenTypeId = '1' AND ";
            else if(ben_type.equals("5"))
                filter_sql = " MemberInfo.BenTypeId = '1' AND MemberInfo.Gender = '1' AND ";
            else if(ben_type.equals("6"))
                filter_sql = " MemberInfo.BenTypeId = '1' AND MemberInfo.Gender = '2' AND ";

            else if(ben_type.equals("7"))
                filter_sql = " MemberInfo.BenTypeId = '2' AND ";
            else if(ben_type.equals("8"))
                filter_sql = " MemberInfo.BenTypeId = '2' AND MemberInfo.Gender = '1' AND ";
            else if(ben_type.equals("9"))
                filter_sql = " MemberInfo.BenTypeId = '2' AND MemberInfo.Gender = '2' AND ";

            else if(ben_type.equals("10"))
                filter_sql = " (MemberInfo.BenTypeId = '3' OR MemberInfo.BenTypeId = '4') AND ";
            else if(ben_type.equals("11"))
                filter_sql = " MemberInfo.BenTypeId = '3' AND ";
            else if(ben_type.equals("12"))
                filter_sql = " MemberInfo.BenTypeId = '4' AND ";
        }

        return filter_sql;
    }
}
