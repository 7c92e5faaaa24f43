/*
 * Shows a form for recording one beneficiary's discharge. It starts blank for a new entry, or is
 * filled from a stored Discharge row when a record id arrives as the launch extra. The beneficiary
 * is found by typed id, QR scan or a socket request, and the MemberInfo found decides whether the
 * child or mother section shows and fills the locked status and in-care spinners. Saving runs
 * field validation, then DischargeManager's discharge rules and an active check, then inserts or
 * updates the local row, pushes it and the updated MemberInfo through SocketManager, and returns
 * to DischargeListActivity.
 */
package britevo.response.savethechildren.bangladesh.activities.discharge;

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
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.utils.manager.BenValidator;
import britevo.response.savethechildren.bangladesh.utils.manager.DischargeManager;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class DischargeActivity extends BaseActivity<Discharge> {

    /**
     * Local store for Discharge rows: loadRecord reads from it, and addMaster and updateMaster
     * write to it.
     */
    Repository<Discharge> repo = new Repository<>(this, new Discharge());
    Repository<MemberInfo> repoBen = new Repository<>(this, new MemberInfo());
    BenValidator benValidator;
    DischargeManager dischargeManager;
    NestedScrollView scrollView;
    /**
     * Id of the record being edited. It is empty while a new discharge is entered, is set by
     * loadRecord from the launch extra, and is replaced in UpdateRecord by the id that
     * RecordsAddUpdate passes back.
     */
    String mMasterRecordId = "";


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_discharge);
        super.register(this, R.string.discharge);

        // Once the menu exists, its connect item is stored under the SocketIcon2 global key before
        // socketManager.setSocketIndicator runs, so the indicator has an item to update.
        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });

        // The geo listener is empty, so on this screen a geo change leaves the form and the saved
        // preferences alone, unlike the list screen, which saves each change.
        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) { }
        });
        // The validator is built first because both managers take it in their constructors, and
        // initUI needs all three, so this order must hold.
        benValidator = new BenValidator(dt, geoManager);
        dischargeManager = new DischargeManager(benValidator);
        socketManager = new SocketManager(benValidator, socketHelper);
        socketManager.initSocketManagerButtonListener("Discharge", R.id.socketGet, R.id.BenId, R.id.DischargeDate);
        initUI();
        // A launch extra means an existing record to edit. Otherwise, if a district was saved, the
        // geo selector starts from the district, upazila, union, village and center codes kept in
        // preferences.
        if (!dt.extra().isEmpty()) loadRecord(dt.extra());
        else if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode"))) super.setGeoValue(dt.pref.getString("DistrictCode"), dt.pref.getString("UpazilaCode"), dt.pref.getString("UnionCode"), dt.pref.getString("VillageCode"), dt.pref.getString("CenterId"));
    }
    private void initUI() {
        scrollView = findViewById(R.id.scrollView);
        // A lookup of the id typed in BenIdInput fills BenId, BenName and the listed fields. A
        // result with an empty UUID falls back to asking socketManager for the data, using this
        // screen's BenId and DischargeDate views.
        benValidator.getBenName(R.id.BenIdInput,R.id.BenId, R.id.BenName, new String[] {"Gender", "BenTypeId", "DeliveryDate", "DateOfBirth", "EDDDate", "AgeInMonth"}, new BenValidator.benValidationListener() {
            @Override
            public void onBenFound(MemberInfo benInfo) {
                if (!TextUtils.isEmpty(benInfo.getUUID())) setBenInfo(benInfo);
                else socketManager.getData("Discharge", R.id.BenId, R.id.DischargeDate);
            }
        });
        // Runs when a socket request returns. A non-empty id is looked up again through the
        // validator and shown with setBenInfo. An empty one only shows the no-beneficiary warning.
        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                if (!TextUtils.isEmpty(benId)) {
                    MemberInfo benInfo = benValidator.getBen(benId, R.id.BenId, new String[] {"BenId", "BenName", "Gender", "BenTypeId", "DeliveryDate", "DateOfBirth", "EDDDate", "AgeInMonth"}, null);
                    setBenInfo(benInfo);
                } else dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
            }
        });

        // The discharge date picker defaults to today's date.
        dt.dateTime.datePicker(R.id.DischargeDate, true, dt.dateTime.getCurrentDate(), "", "", R.string.hint_date);
        dt.ui.spinner.bind(R.id.Gender, SpinnerData.gender);
        dt.ui.spinner.bind(R.id.BenTypeId, SpinnerData.benType);
        dt.ui.spinner.bind(R.id.BenStatus, SpinnerData.benStatus);
        dt.ui.spinner.bind(R.id.InCare, SpinnerData.inCareType);
        dt.ui.spinner.bind(R.id.DischargeType, SpinnerData.dischargeTypeNew);
    }
    /**
     * Shows the section for the beneficiary's type, then copies the last status and last in-care
     * value from the beneficiary's profile into the two spinners.
     */
    private void setBenInfo(MemberInfo benInfo) {
        showBenInfo(benInfo.getBenTypeId());
        // The spinners are enabled only around the set calls and are disabled again after them, so
        // the profile values are shown but the user cannot change them.
        dt.ui.spinner.enable(R.id.BenStatus, true);
        dt.ui.spinner.enable(R.id.InCare, true);
        dt.ui.spinner.set(R.id.BenStatus, benValidator.getBenProfile(benInfo.getBenId()).getLastStatus());
        dt.ui.spinner.set(R.id.InCare, String.valueOf(benValidator.getBenProfile(benInfo.getBenId()).getLastInCare()));
        dt.ui.spinner.enable(R.id.BenStatus, false);
        dt.ui.spinner.enable(R.id.InCare, false);
    }
    /**
     * Ben types "3" and "4" show the mother section and hide the child section. Any other value,
     * including an empty string, shows the child section. A null type throws on the equals call.
     */
    private void showBenInfo(String ben_type_id) {
        LinearLayout childLayout = dt.ui.linearLayout.getRes(R.id.child_layout);
        LinearLayout motherLayout = dt.ui.linearLayout.getRes(R.id.mother_layout);
        if (ben_type_id.equals("3") || ben_type_id.equals("4")) {
            childLayout.setVisibility(View.GONE);
            motherLayout.setVisibility(View.VISIBLE);
        } else {
            childLayout.setVisibility(View.VISIBLE);
            motherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from the stored Discharge with this id and locks the beneficiary id, status,
     * in-care and QR scan controls. The id and the save icon are set before parsing, so a
     * non-numeric id returns early with both changed and the form left empty.
     */
    public void loadRecord(String recordId) {
        mMasterRecordId = recordId;
        dt.ui.fab.setImage(R.id.mSaveMaster, R.drawable.ic_action_done_all);
        long id;
        try {
            id = Long.parseLong(recordId);
        } catch (NumberFormatException e) {
            return;
        }
        // The parsed long is put into the query, so an extra of "42" gives RecordId = '42'. An id
        // with no matching row leaves the form empty.
        Discharge[] discharge = repo.get("RecordId = '" + id + "'", "", Discharge[].class);
        if (discharge.length > 0) {
            // The order matters: the common values are read first, then the date is reformatted
            // for display, and only then does the mapper fill the views from the model.
            getCommonModelValues(discharge[0]);
            dt.tools.setFineFormatDate(discharge[0], new String[] {"DischargeDate"});
            dt.mapper.UIFromModel(discharge[0]);
            // Fetches the beneficiary's gender and date fields for the form. The MemberInfo it
            // returns is not kept.
            benValidator.getBen(discharge[0].getBenId(), 0, new String[] {"Gender", "DeliveryDate", "DateOfBirth", "EDDDate", "AgeInMonth"}, null);
            showBenInfo(discharge[0].getBenTypeId());
            dt.ui.spinner.enable(R.id.BenStatus, false);
            dt.ui.spinner.enable(R.id.InCare, false);
            dt.ui.editText.enable(R.id.BenId, false);
            dt.ui.button.getRes(R.id.qrScan).setEnabled(false);
        }
    }

    public void addOrUpdateMaster(View v) {
        configureMasterValidation();
        if (dt.validation.isValid()) {
            String dischargeValidityMessage = dischargeManager.dischargeValidity(R.id.BenId, R.id.DischargeDate, R.id.DischargeType);
            if (TextUtils.isEmpty(dischargeValidityMessage)) {
                // The id is trimmed so that spaces typed around it do not change the lookup.
                MemberInfo benInfo = benValidator.getBen(dt.ui.editText.get(R.id.BenId).trim(), 0, null, null);
                // The save goes ahead only when getActive() returns 0, and RecordsAddUpdate then
                // calls back AddRecord or UpdateRecord according to mMasterRecordId. Any other
                // value shows the discharge_make_ben_active warning, and a non-empty
                // dischargeValidity message or a failed field check stops the save earlier.
                if (benInfo.getActive() == 0)
                RecordsAddUpdate(mMasterRecordId, new RecordOperation() {
                    @Override
                    public void AddRecord() {
                        addMaster();
                    }
                    @Override
                    public void UpdateRecord(long visitID) {
                        mMasterRecordId = String.valueOf(visitID);
                        // Confirming this warning performs the update, and declining returns to
                        // the list without saving.
                        dt.alert.showWarning(dt.gStr(R.string.update_warning_message));
                        dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                            @Override
                            public void onAlertClick(boolean isCancel) {
                                if (!isCancel) updateMaster(String.valueOf(visitID));
                                else call(DischargeListActivity.class, "");
                            }
                        });
                    }
                });
                else dt.alert.showWarningWithOneButton(dt.gStr(R.string.discharge_make_ben_active));
            } else dt.alert.showWarningWithOneButton(dischargeValidityMessage);
        } else scrollView.scrollTo(0, 0);

    }
    /**
     * The rules are set again on every save attempt. The second array gives the message shown for
     * each empty field, in the same order as the field names in the first.
     */
    private void configureMasterValidation() {
        dt.validation.setSpinnerIsNotEmpty(new String[]{"DischargeType"});
        dt.validation.setEditTextIsNotEmpty(new String[]{
                "BenName",
                "BenId",
                "DischargeDate"
        }, new String[]{
                dt.gStr(R.string.ben_name) + " " + dt.gStr(R.string.save),
                dt.gStr(R.string.ben_id) + " " + dt.gStr(R.string.save),
                dt.gStr(R.string.discharg_date) + " " + dt.gStr(R.string.save)
        });
    }
    /**
     * Inserts a new Discharge built from the form and sends it with target "*" through
     * socketManager. It then passes the beneficiary id and discharge type to
     * dischargeManager.updateMemberInfo and sends the returned MemberInfo as well.
     */
    public void addMaster() {
        Discharge obj = dt.mapper.ModelFromUI(new Discharge());
        setCommonModelValues(obj, true);
        // Turns the displayed date back into the stored SQL form, the reverse of the
        // setFineFormatDate step in loadRecord.
        dt.tools.setSqlDate(obj, new String[] {"DischargeDate"});
        repo.add(obj);
        socketManager.updateRemote("*", obj);
        MemberInfo memberInfo = dischargeManager.updateMemberInfo(obj.getBenId(), obj.getDischargeType());
        // A returned MemberInfo with a null name is not pushed. The discharge itself has already
        // been sent by this point.
        if (memberInfo.getBenName() != null) socketManager.updateRemote("*", memberInfo);
        super.callOnSuccess(DischargeListActivity.class, dt.gStr(R.string.successfully_data_inserted));
    }
    /**
     * Follows the same steps as addMaster, but it sets RecordId from the given id before updating
     * the row with that id, so the copy pushed over the socket carries the local id.
     */
    public void updateMaster(String recordId) {
        Discharge obj = dt.mapper.ModelFromUI(new Discharge());
        setCommonModelValues(obj, true);
        dt.tools.setSqlDate(obj, new String[] {"DischargeDate"});
        obj.setRecordId(Long.parseLong(recordId));
        repo.update(obj, "RecordId = ?", new String[]{recordId});
        socketManager.updateRemote("*", obj);
        MemberInfo memberInfo = dischargeManager.updateMemberInfo(obj.getBenId(), obj.getDischargeType());
        if (memberInfo.getBenName() != null) socketManager.updateRemote("*", memberInfo);
        super.callOnSuccess(DischargeListActivity.class, dt.gStr(R.string.update_finish));
    }

    /**
     * The geo item opens the geo selector and the connect item starts the socket connection. Other
     * items do nothing here.
     */
    @Override
    protected void onOptionsItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_geo) super.inflateGeo(false);
        else if (itemId == R.id.action_connect) socketManager.connectSocket();
    }
    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.main_page_menu;
    }
    /**
     * Back opens the discharge list instead of using the default back behavior.
     */
    @Override
    public void onBackPressed() {
        call(DischargeListActivity.class, "");
    }

    /**
     * Any exception thrown while starting the scanner is caught, printed and shown as a generic
     * error message.
     */
    public void qrScan(View v) {
        try {
            dt.qr.initQrCode();
        } catch (Exception e) {
            e.printStackTrace();
            dt.msgError(dt.gStr(R.string.something_wrong));
        }
    }
    /**
     * Results that IntentIntegrator does not recognize are passed to the base class. For a scan,
     * non-empty text is put into BenId and looked up. If the scan text is null or empty, or the
     * lookup returns no name, the beneficiary is requested over the socket instead. A scanned id
     * stored locally with a name fills the form through setBenInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            String rawResult = dt.qr.getStringObject(result);
            if (rawResult != null) {
                if (!TextUtils.isEmpty(rawResult)) {
                    MemberInfo benInfo = benValidator.getBen(rawResult, R.id.BenId, new String[] {"BenId", "BenName", "Gender", "BenTypeId", "DeliveryDate", "DateOfBirth", "EDDDate", "AgeInMonth"}, null);
                    dt.ui.editText.set(R.id.BenId, rawResult);
                    if (benInfo.getBenName() != null) {
                        if (!TextUtils.isEmpty(benInfo.getBenName())) setBenInfo(benInfo);
                        else socketManager.getData("Discharge", R.id.BenId, R.id.DischargeDate);
                    } else socketManager.getData("Discharge", R.id.BenId, R.id.DischargeDate);
                } else socketManager.getData("Discharge", R.id.BenId, R.id.DischargeDate);
            } else socketManager.getData("Discharge", R.id.BenId, R.id.DischargeDate);
        } else super.onActivityResult(requestCode, resultCode, intent);
    }
}
