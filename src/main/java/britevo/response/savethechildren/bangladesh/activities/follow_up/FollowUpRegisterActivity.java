/*
 * Multi-step form that creates or edits a home-visit follow-up record for one beneficiary.
 * onCreate sets up a four-page stepper and initUI binds the spinners and the beneficiary lookup.
 * When an extra is present, loadRecord fills the form from the stored record. A beneficiary can be
 * found by typed id or by QR scan in onActivityResult. Both paths show the child or mother section
 * by BenTypeId and fix BenStatus to the profile's last status. addOrUpdateMaster validates on the
 * first page, advances through the pages, and on the last page inserts, or updates after
 * confirmation. mMasterRecordId carries the edited record's id from loadRecord to the save.
 */
package britevo.response.savethechildren.bangladesh.activities.follow_up;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.SweetAlert;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.utils.manager.BenValidator;

public class FollowUpRegisterActivity extends BaseActivity<HomeVisit> {

    Repository<HomeVisit> repo = new Repository<>(this, new HomeVisit());
    /**
     * Empty for a new visit; holds the record id when editing. RecordsAddUpdate uses it to choose
     * between adding and updating.
     */
    String mMasterRecordId = "";
    NestedScrollView scrollView;
    BenValidator benValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_register);
        super.register(this, R.string.followup);
        dt.ui.textView.set(R.id.checklist_title, dt.gStr(R.string.follow_up_title));
        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });
        benValidator = new BenValidator(dt, geoManager);
        // Four pages; addOrUpdateMaster saves only when the current page equals the total.
        dt.stepper.initIndicators(4);
        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
            }
        });
        initUI();
        // A non-empty extra is treated as the RecordId to edit. Without it the form is new, and
        // the saved geography is restored when a district code exists.
        if (!dt.extra().isEmpty()) {
            loadRecord(dt.extra());
        } else {
            if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode")))
                super.setGeoValue(dt.pref.getString("DistrictCode"), dt.pref.getString("UpazilaCode"), dt.pref.getString("UnionCode"), dt.pref.getString("VillageCode"), dt.pref.getString("CenterId"));
        }
    }

    private void initUI() {
        scrollView = findViewById(R.id.scrollView);

        // Prefills the worker name from the logged-in user's full name preference.
        dt.ui.editText.set(R.id.CommunityWorkerName, dt.pref.getString("userFullName"));

        // Looking up a typed id fills the BenId and BenName views and the listed member fields.
        benValidator.getBenName(R.id.BenIdInput, R.id.BenId, R.id.BenName, new String[]{"Gender", "BenTypeId", "DeliveryDate", "DateOfBirth", "EDDDate", "AgeInMonth"}, new BenValidator.benValidationListener() {
            @Override
            public void onBenFound(MemberInfo memberInfo) {
                if (!TextUtils.isEmpty(memberInfo.getBenId())) {
                    showBenInfo(memberInfo.getBenTypeId());
                    // The status spinner is enabled only around the set call and then left
                    // disabled, so BenStatus always comes from the profile's last status rather
                    // than from the user.
                    dt.ui.spinner.enable(R.id.BenStatus, true);
                    dt.ui.spinner.set(R.id.BenStatus, benValidator.getBenProfile(memberInfo.getBenId()).getLastStatus());
                    dt.ui.spinner.enable(R.id.BenStatus, false);
                }
            }
        });

        dt.dateTime.datePicker(R.id.VisitDate, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.getCurrentDate(), R.string.hint_date);

        dt.ui.spinner.bind(R.id.Gender, SpinnerData.gender);
        dt.ui.spinner.bind(R.id.BenTypeId, SpinnerData.benType);
        dt.ui.spinner.bind(R.id.BenStatus, SpinnerData.benStatus);

        // These questions get yes, no and NA choices.
        int[] yesNoEmptySelect = new int[]{R.id.Q1, R.id.Q2, R.id.Q3, R.id.Q4, R.id.Q7, R.id.Q8, R.id.Q14, R.id.Q15, R.id.Q17, R.id.Q18, R.id.Q19, R.id.Q21, R.id.Q23};
        for (int i : yesNoEmptySelect) {
            dt.ui.spinner.bind(i, SpinnerData.yesNoNA);
        }
    }

    /**
     * Types "3" and "4" show the mother section and hide the child section; any other value,
     * including "", shows the child section instead.
     */
    private void showBenInfo(String benTypeId) {

        LinearLayout child_layout = dt.ui.linearLayout.getRes(R.id.child_layout);
        LinearLayout mother_layout = dt.ui.linearLayout.getRes(R.id.mother_layout);

        if (benTypeId.equals("3") || benTypeId.equals("4")) {
            if (child_layout.getVisibility() == View.VISIBLE) {
                child_layout.setVisibility(View.GONE);
            }
            if (mother_layout.getVisibility() == View.GONE) {
                mother_layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (child_layout.getVisibility() == View.GONE) {
                child_layout.setVisibility(View.VISIBLE);
            }
            if (mother_layout.getVisibility() == View.VISIBLE) {
                mother_layout.setVisibility(View.GONE);
            }
        }
    }

    public void loadRecord(String masterRecordId) {
        mMasterRecordId = masterRecordId;
        // The save button icon switches to edit mode even when the id fails to parse below.
        dt.ui.fab.setImage(R.id.mSaveMaster, R.drawable.ic_action_done_all);
        long recordId;
        try {
            // A non-numeric id returns here, leaving the form unfilled.
            recordId = Long.parseLong(mMasterRecordId.trim());
        } catch (NumberFormatException e) {
            return;
        }
        // The clause is built only from the parsed number.
        HomeVisit[] mdls = repo.get("RecordId = '" + recordId + "'", "", HomeVisit[].class);
        if (mdls.length > 0) {
            getCommonModelValues(mdls[0]);
            // VisitDate is converted to display format before mapping into the UI; addMaster and
            // updateMaster convert it back with setSqlDate.
            dt.tools.setFineFormatDate(mdls[0], new String[]{"VisitDate"});
            dt.mapper.UIFromModel(mdls[0]);
            // Reloads the member fields for the stored BenId. This must precede showBenInfo, which
            // reads BenTypeId from the spinner that this call fills.
            benValidator.getBen(mdls[0].getBenId(), 0, new String[]{"Gender", "BenTypeId", "DeliveryDate", "DateOfBirth", "EDDDate", "AgeInMonth"}, null);
            showBenInfo(dt.ui.spinner.getValue(R.id.BenTypeId));
            dt.ui.spinner.enable(R.id.BenStatus, false);
            // Locking the id field and the scan button keeps an edited visit tied to its original
            // beneficiary on this screen.
            dt.ui.editText.enable(R.id.BenId, false);
            dt.ui.button.getRes(R.id.qrScan).setEnabled(false);
        }
    }

    public void addOrUpdateMaster(View v) {

        // First-page checks: BenId and BenName must be non-empty, then isBenApplicable must return
        // an empty message; any message is shown and stops the step.
        if (dt.stepper.getCurrentPageNo() == 1) {
            configureMasterValidation();
            if (!dt.validation.isValid())
                return;

            String msg = benValidator.isBenApplicable(dt.ui.editText.get(R.id.BenId).trim());
            if (!TextUtils.isEmpty(msg)) {
                dt.alert.showWarningWithOneButton(msg);
                return;
            }
        }

        // final save data
        if (dt.stepper.getCurrentPageNo() == dt.stepper.getTotalPageNo()) {
            // RecordsAddUpdate picks the add or update path from mMasterRecordId; the update path
            // receives the numeric id.
            RecordsAddUpdate(mMasterRecordId, new RecordOperation() {
                @Override
                public void AddRecord() {
                    addMaster();
                }

                @Override
                public void UpdateRecord(long id) {
                    // Stores the resolved id so the field holds the numeric form while the
                    // confirmation dialog is open.
                    mMasterRecordId = String.valueOf(id);
                    dt.alert.showWarning(dt.gStr(R.string.update_warning_message));
                    dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                        @Override
                        public void onAlertClick(boolean isCancel) {
                            // The confirm button saves the update. The cancel button returns to
                            // the list without saving.
                            if (!isCancel) {
                                updateMaster(String.valueOf(id));
                            } else {
                                call(FollowUpRegisterListActivity.class, "");
                            }
                        }
                    });
                }
            });
        } else {
            // On any page before the last, moves the stepper on (onBackPressed passes true to go
            // back) and scrolls to the top so the new page starts at its first field.
            dt.stepper.IndicatorOperation(false);
            scrollView.scrollTo(0, 0);
        }
    }

    private void configureMasterValidation() {
        dt.validation.setEditTextIsNotEmpty(
                new String[]{"BenId", "BenName"},
                new String[]{dt.gStr(R.string.select_correct_ben), dt.gStr(R.string.ben_name)});
    }

    // add records
    public void addMaster() {
        // Maps the UI into a fresh model, sets the common values for an insert, converts VisitDate
        // to SQL format, then inserts and returns to the list with a success message.
        HomeVisit mdl = dt.mapper.ModelFromUI(new HomeVisit());
        setCommonModelValues(mdl, true);
        dt.tools.setSqlDate(mdl, new String[]{"VisitDate"});
        repo.add(mdl);
        super.callOnSuccess(FollowUpRegisterListActivity.class, dt.gStr(R.string.successfully_data_inserted));
    }

    // update records
    public void updateMaster(String RecordId) {
        HomeVisit mdl = dt.mapper.ModelFromUI(new HomeVisit());
        setCommonModelValues(mdl, false);
        dt.tools.setSqlDate(mdl, new String[]{"VisitDate"});
        // ModelFromUI builds a fresh model, so the RecordId has to be set explicitly; the row is
        // matched by the same id in the where clause.
        mdl.setRecordId(Long.parseLong(RecordId));
        repo.update(mdl, "RecordId = ?", new String[]{RecordId});
        super.callOnSuccess(FollowUpRegisterListActivity.class, dt.gStr(R.string.update_finish));
    }


    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.old_main_page_menu;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_geo) {
            super.inflateGeo(false);
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page Back leaves for the list; on later pages it steps back one page.
        if (dt.stepper.getCurrentPageNo() == 1) {
            call(FollowUpRegisterListActivity.class, "");
        } else {
            dt.stepper.IndicatorOperation(true);
        }
    }

    public void qrScan(View v) {
        try {
            // Any failure to start the scanner is logged and shown as a generic error.
            dt.qr.initQrCode();
        } catch (Exception e) {
            e.printStackTrace();
            dt.msgError(dt.gStr(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A non-null parse result means the result came from the QR scanner; any other result goes
        // to super.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanningResult != null) {
            // for QR scan result...
            String code = dt.qr.getStringObject(scanningResult);
            // A null or empty code, or a beneficiary whose name is null or empty, all end in the
            // same "no beneficiary" warning.
            if (code != null) {
                if (!TextUtils.isEmpty(code)) {
                    // Writes the scanned id into BenId and fills the listed fields; showBenInfo
                    // then reads BenTypeId from the spinner this call has just set.
                    MemberInfo memberInfo = benValidator.getBen(code, R.id.BenId, new String[]{"BenId", "BenName", "Gender", "BenTypeId", "DeliveryDate", "DateOfBirth", "EDDDate", "AgeInMonth"}, null);
                    if (memberInfo.getBenName() != null) {
                        if (!TextUtils.isEmpty(memberInfo.getBenName())) {
                            showBenInfo(dt.ui.spinner.getValue(R.id.BenTypeId));
                            dt.ui.spinner.enable(R.id.BenStatus, true);
                            dt.ui.spinner.set(R.id.BenStatus, benValidator.getBenProfile(memberInfo.getBenId()).getLastStatus());
                            dt.ui.spinner.enable(R.id.BenStatus, false);
                        } else {
                            dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
                        }
                    } else {
                        dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
                    }
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
                }
            } else {
                dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
