/*
 * Opens a bottom-sheet filter for a report and returns the module name, date range, owner and sync
 * flag to the listener as separate strings instead of SQL. inflateFilter is the only entry point
 * and builds a new dialog on each call; a listener set beforehand receives the result, while
 * without one a valid search just closes the dialog.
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

import britevo.response.savethechildren.bangladesh.R;

public class ReportSearchPanel {

    DroidTool dt;

    public ReportSearchPanel(DroidTool dt) {
        this.dt = dt;
    }

    /**
     * Null until setPanelListener; checked before the only callback.
     */
    public searchPanelListener panelListener = null;

    public interface searchPanelListener {
        void onFilterClick(String moduleName, String dateFrom, String dateTo, String userId, String isSynced);
    }

    public void setPanelListener(searchPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * moduleName is not used by the dialog and goes back to the listener unchanged.
     */
    public void inflateFilter(final String moduleName) {
        View view = View.inflate(dt.c, R.layout.filter_dialog_report, null);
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


        // Unlike the member filters, both pickers are handed today's date from dt.dateTime.
        dt.dateTime.datePicker(view, R.id.DateFrom, true, "", "", dt.dateTime.getCurrentDate(), R.string.hint_date);
        dt.dateTime.datePicker(view, R.id.DateTo, true, "", "", dt.dateTime.getCurrentDate(), R.string.hint_date);

        final RadioGroup radioGroup = view.findViewById(R.id.radioGroup);

        Button button = view.findViewById(R.id.cancelButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener runs only after this click, so the modal view is cleared
                // here.
                mBottomSheetDialog.dismiss();
                dt.setModalView(null);
            }
        });

        Button searchButton = view.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String dateFrom = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DateFrom));
                String dateTo = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DateTo));
                // The checkbox becomes the string 1 or 0.
                String isSynced = dt.ui.checkbox.get(R.id.isSynced) ? "1" : "0";


                // Both dates are required: if either is blank, the click does nothing, shows no
                // message and leaves the dialog open.
                if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
                    // A range the helper rejects shows a message and returns, so nothing is sent.
                    if (!dt.dateTime.dateSmallerThanOrEqualAnotherDate(dateTo, dateFrom)) {
                        dt.msg(dt.gStr(R.string.time_invalid));
                        return;
                    }


                    // Stays empty for all data or when no listed button is checked; my data puts
                    // the stored UserId in as text.
                    String userId = "";

                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.allData:
                            break;
                        case R.id.myData:
                            userId = "" + dt.pref.getInt("UserId");
                            break;
                    }

                    // The dialog closes only once both dates are filled and accepted by the
                    // helper.
                    mBottomSheetDialog.dismiss();
                    dt.setModalView(null);
                    if (panelListener != null) {
                        panelListener.onFilterClick(moduleName, dateFrom, dateTo, userId, (isSynced));
                    }

                }
            }
        });
    }


}
