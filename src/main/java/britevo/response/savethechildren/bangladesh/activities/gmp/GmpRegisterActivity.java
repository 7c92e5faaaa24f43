/*
 * Drives a screen that records a beneficiary's measurement visits: the beneficiary is found by a
 * typed id, a QR scan or a socket lookup, any stored master record and its visits are loaded, and
 * visits are added or edited in the in-memory list visitListArray. Weight, height and MUAC entries
 * are turned into status labels, a z-score and a beneficiary status on every change, which in turn
 * fill the read-only InCare, AdmissionType and NextVisitDate fields. Saving the master writes the
 * master row, replaces all of its stored visits with visitListArray, sends both through
 * socketManager and applies any pending discharge. Visits must therefore be added before the
 * master is saved, and detailsPos, isForUpdate, mMasterRecordId and discharge are the state shared
 * between these steps.
 */
package britevo.response.savethechildren.bangladesh.activities.gmp;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import base.library.droidTool.dtlib.ItemList;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.dtlib.Ux;
import base.library.droidTool.model.SpinnerValue;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpGraph;
import britevo.response.savethechildren.bangladesh.models.registration.BenAge;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.utils.manager.AdmissionManager;
import britevo.response.savethechildren.bangladesh.utils.manager.BenValidator;
import britevo.response.savethechildren.bangladesh.utils.manager.DischargeManager;
import britevo.response.savethechildren.bangladesh.utils.manager.GmpGraphManager;
import britevo.response.savethechildren.bangladesh.utils.manager.GmpManager;
import britevo.response.savethechildren.bangladesh.utils.manager.GmpWFH;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class GmpRegisterActivity extends BaseActivity<Gmp> {

    /**
     * Supplies the z-score index and its text from gender, height and weight, plus the status
     * strings, colors and beneficiary status index derived from that index.
     */
    GmpWFH gmpWFH;
    /**
     * Its scibd member gives the color, status text and stored indexes for height, weight and MUAC
     * from gender and age in months.
     */
    GmpManager mGmpManager;
    BenValidator benValidator;
    NestedScrollView scrollView;
    AdmissionManager admissionManager;
    DischargeManager dischargeManager;
    Repository<Gmp> repo = new Repository<>(this, new Gmp());
    Repository<GmpDetails> repoDetails = new Repository<>(this, new GmpDetails());
    /**
     * Visits of the current master, kept newest first by GmpDate after every load or save.
     * detailsPos indexes into it, and saving the master writes the whole list, so visits removed
     * here disappear from storage only at that point.
     */
    ArrayList<GmpDetails> visitListArray = new ArrayList<>();

    /**
     * Empty until loadRecord finds a master or addMaster stores one; it is the id passed to
     * RecordsAddUpdate and the RecordId stamped on visits.
     */
    String mMasterRecordId = "" ;
    /**
     * Set when a listed visit is loaded into the form and passed to detailsAddUpdate, which
     * decides between adding a visit and updating one.
     */
    boolean isForUpdate = false;
    /**
     * Position in visitListArray of the visit being edited, -1 when none; saveOrUpdateGmp replaces
     * that slot, and the admissionManager calls receive it together with the list.
     */
    int detailsPos = -1;
    /**
     * Set by dischargeManager.dischargeType on each visit save, so only the last saved visit's
     * result survives; doDischarge consumes it at master save and replaces it with a fresh
     * Discharge.
     */
    Discharge discharge = new Discharge() ;
    /**
     * Re-entry guards: a second tap while a save is running returns at once. The flags are cleared
     * again on the paths that finish or refuse the save.
     */
    boolean isOperatingMaster = false;
    boolean isOperatingDetails = false;
    RadioGroup radioGroup;

    /**
     * Views holding one visit's measurements, statuses, referrals and care fields; clearing them
     * starts a new visit while keeping the beneficiary's identity fields.
     */
    int[] clearSelectedId = new int[]{R.id.Weight, R.id.Height, R.id.Muac, R.id.zLabel, R.id.MuacStatusLabel, R.id.BenStatus,
            R.id.WeightStatusLabel, R.id.HeightStatusLabel,
            R.id.ReferralHospitalBefore, R.id.ReferralInstituteBefore,
            R.id.ReferralHospital, R.id.ReferralInstitute,
            R.id.NextVisitDate, R.id.IsAbsent, R.id.InCare};

    /**
     * Identity fields plus the status labels and referral spinners, cleared after a new master is
     * stored so the next beneficiary starts from an empty form.
     */
    int[] clearAllId;
    {
        clearAllId = new int[]{R.id.BenIdInput, R.id.BenId, R.id.BenName, R.id.Gender, R.id.DateOfBirth, R.id.BenTypeId, R.id.DeliveryDate, R.id.EDDDate, R.id.AgeInMonth,
                R.id.zLabel, R.id.MuacStatusLabel, R.id.BenStatus, R.id.WeightStatusLabel, R.id.HeightStatusLabel,
                R.id.ReferralHospitalBefore, R.id.ReferralInstituteBefore, R.id.ReferralHospital, R.id.ReferralInstitute};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_gmp_register);
        super.register(this, R.string.tsfptitle);

        // Set the socket connection icon once the menu is inflated
        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                // used to manually set the socket connection icon
                socketManager.setSocketIndicator();
            }
        });

        // Stores a boolean preference under IsGmpFraction before the rest of the screen is set up.
        dt.pref.set("IsGmpFraction", true);

        // Leaves the GmpDetails field out of master rows; visits are written separately through
        // repoDetails with their RecordId.
        repo.addExcludeFields("GmpDetails");
        mGmpManager = new GmpManager(dt);
        gmpWFH = new GmpWFH(dt);

        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {

            }
        });

        // benValidator must exist before socketManager, admissionManager and dischargeManager,
        // each of which is built around it.
        benValidator = new BenValidator(dt, geoManager);
        socketManager = new SocketManager(benValidator, socketHelper );
        // Binds the socket fetch button for "Gmp" lookups to the BenId and GmpDate fields.
        socketManager.initSocketManagerButtonListener(
                "Gmp",
                R.id.socketGet,
                R.id.BenId,
                R.id.GmpDate);

        admissionManager = new AdmissionManager(benValidator);
        dischargeManager = new DischargeManager(benValidator);

        initUI();
        // A non-empty extra holds a master RecordId: the record is loaded and the BenId field and
        // QR button stay disabled so the beneficiary cannot change. Without it, a saved
        // DistrictCode preference presets the geo selection from the stored district, upazila,
        // union, village and center codes.
        if (!dt.extra().isEmpty()) {
            dt.ui.editText.enable(R.id.BenId, false);
            // sqlEscapeString quotes the id so it goes into the WHERE clause as one string
            // literal.
            loadRecord("RecordId = " + DatabaseUtils.sqlEscapeString(dt.extra()));
            dt.ui.editText.enable(R.id.BenId, false);
            dt.ui.button.getRes(R.id.qrScan).setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode"))) {
                super.setGeoValue(
                        dt.pref.getString("DistrictCode"),
                        dt.pref.getString("UpazilaCode"),
                        dt.pref.getString("UnionCode"),
                        dt.pref.getString("VillageCode"),
                        dt.pref.getString("CenterId"));
            }
        }

        // A non-empty id from the socket is resolved locally and passed through setBenInfo, the
        // same path as a typed or scanned id; an empty one only shows a warning.
        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {

                if (!TextUtils.isEmpty(benId)) {
                    MemberInfo objMemberInfo = benValidator.getBen(benId, R.id.BenId, new String[]{
                            "BenId",
                            "BenName",
                            "Gender",
                            "BenTypeId",
                            "DeliveryDate",
                            "DateOfBirth",
                            "EDDDate"
                    }, null);
                    setBenInfo(objMemberInfo);
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
                }
            }
        });
    }

    private void initUI() {
        scrollView = findViewById(R.id.scrollView);
        dt.dateTime.DateSetResponseListener(new DateTimeManager.onDateSetListener() {
            @Override
            public void onDateSet(String dateTag, EditText editText) {
                // Only a change of GmpDate triggers this. As in setBenInfo, AgeInMonth is first
                // computed from the date of birth for the new date (and cleared again for the
                // mother layout), so the under-5 check in showGmpStatus reads the new age.
                if (editText.equals(dt.ui.editText.getRes(R.id.GmpDate))) {
                    if (!TextUtils.isEmpty(dt.ui.editText.get(R.id.BenName).trim())) {
                        dt.dateTime.getAgeInMonthFromDOB(
                                getDateOfBirth(),
                                dt.dateTime.calenderFromString(getGmpDate()),
                                null, R.id.AgeInMonth, false);
                        showBenInfo(dt.ui.spinner.getValue(R.id.BenTypeId));
                        showGmpStatus();
                    }
                }
            }
        });

        // GmpDate starts at the current date.
        dt.dateTime.datePicker(R.id.GmpDate, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.getCurrentDate(), R.string.hint_date);

        dt.ui.spinner.bind(R.id.Gender, SpinnerData.gender);
        dt.ui.spinner.bind(R.id.ReferralInstitute, SpinnerData.noReferSpinner);
        dt.ui.spinner.bind(R.id.ReferralHospital, SpinnerData.RefHospital);
        dt.ui.spinner.bind(R.id.ReferralInstituteBefore, SpinnerData.noReferSpinner);
        dt.ui.spinner.bind(R.id.ReferralHospitalBefore, SpinnerData.prevRefHospital);
        dt.ui.spinner.bind(R.id.BenTypeId, SpinnerData.benType);
        dt.ui.spinner.bind(R.id.AdmissionType, SpinnerData.admissionTypeNew);
        dt.ui.spinner.bind(R.id.InCare, SpinnerData.inCareType);

        // These two spinners are filled only by showBenStatus, which enables each just long enough
        // to set its value.
        dt.ui.spinner.enable(R.id.AdmissionType, false);
        dt.ui.spinner.enable(R.id.InCare, false);

        // Installs the referral cascades with no preselected institute; LoadRecordDetailsToUI
        // reinstalls them with a stored institute.
        setCascadeSpinnerHospital("");
        setCascadeSpinnerHospitalBefore("");

        // When the typed id resolves to a member with a UUID, the member is loaded through
        // setBenInfo; otherwise the same id is requested from the socket, whose answer arrives in
        // the listener set in onCreate.
        benValidator.getBenName(R.id.BenIdInput, R.id.BenId, R.id.BenName, new String[]{"Gender",
                "BenTypeId",
                "DeliveryDate",
                "DateOfBirth",
                "EDDDate"

        }, new BenValidator.benValidationListener() {
            @Override
            public void onBenFound(MemberInfo objMemberInfo) {

                if (!TextUtils.isEmpty(objMemberInfo.getUUID())) {
                    setBenInfo(objMemberInfo);
                } else {
                    socketManager.getData("Gmp",
                            R.id.BenId,
                            R.id.GmpDate
                    );
                }
            }
        });

        // Both trend buttons run the same graph routine; the type string picks which stored value
        // is plotted.
        dt.ui.button.getRes(R.id.WeightTrend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGmpGraph("Weight", dt.gStr(R.string.weight));
            }
        });

        dt.ui.button.getRes(R.id.HeightTrend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGmpGraph("Height", dt.gStr(R.string.height));
            }
        });

        // Any non-empty text reruns the full status evaluation, because the z-score, beneficiary
        // status and care fields depend on all three measurements. Clearing the field resets only
        // its own label, so the other labels keep their last values.
        dt.ui.editText.onChange(R.id.Weight, new Ux.onEditTextChangeListener() {
            @Override
            public void onChange(Editable s) {
                if (s.length() > 0) {
                    showGmpStatus();
                } else {
                    setStatusLabel(R.id.WeightStatusLabel, ScoreType.Empty, dt.gStr(R.string.status), 0);
                }
            }
        });

        dt.ui.editText.onChange(R.id.Height, new Ux.onEditTextChangeListener() {
            @Override
            public void onChange(Editable s) {
                if (s.length() > 0) {
                    showGmpStatus();
                } else {
                    setStatusLabel(R.id.HeightStatusLabel, ScoreType.Empty, dt.gStr(R.string.status), 0);
                }
            }
        });


        dt.ui.editText.onChange(R.id.Muac, new Ux.onEditTextChangeListener() {
            @Override
            public void onChange(Editable s) {
                if (s.length() > 0) {
                    showGmpStatus();
                } else {
                    setStatusLabel(R.id.MuacStatusLabel, ScoreType.Empty, dt.gStr(R.string.status), 0);
                }
            }
        });

        // Holds the transfer-in choice that getRadioGroupData and setRadioGroupData map to and
        // from 0 to 4.
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
    }

    /**
     * clearMaster runs first because it empties visitListArray and mMasterRecordId; loadRecord
     * then refills them if a master already exists for this BenId. If none exists the list stays
     * empty and the next master save adds a new record. Age in months is computed from the new
     * member's date of birth against the current GmpDate before the layout is chosen.
     */
    private void setBenInfo(MemberInfo benInfo) {
        clearMaster(clearSelectedId);
        dt.dateTime.getAgeInMonthFromDOB(
                benInfo.getDateOfBirth(),
                dt.dateTime.calenderFromString(getGmpDate()),
                null,
                R.id.AgeInMonth,
                false
        );
        radioGroup.clearCheck();
        showBenInfo(benInfo.getBenTypeId());
        loadRecord("BenId = " + DatabaseUtils.sqlEscapeString(benInfo.getBenId()));
    }

    /**
     * Types "3" and "4" show the mother layout and clear AgeInMonth, so getAgeInMonth returns 0
     * and isValidUnder5 sends those beneficiaries to the MUAC-only path. Any other type, for
     * example "1", shows the child layout.
     */
    private void showBenInfo(String benTypeId) {
        LinearLayout child_layout = dt.ui.linearLayout.getRes(R.id.child_layout);
        LinearLayout mother_layout = dt.ui.linearLayout.getRes(R.id.mother_layout);
        if (benTypeId.equals("3")||benTypeId.equals("4")) {
            dt.ui.editText.clear(R.id.AgeInMonth);
            child_layout.setVisibility(View.GONE);
            mother_layout.setVisibility(View.VISIBLE);
        }else{
            child_layout.setVisibility(View.VISIBLE);
            mother_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Each call registers a new change listener that captures value as the institute to preselect.
     * The selected hospital position picks the institute list from the array: position 0 gives
     * noDataSpinner, 1 gives OtpRefer, 5 gives MHPSSRefer.
     */
    private void setCascadeSpinnerHospital(final String value) {
        dt.ui.spinner.onChange(R.id.ReferralHospital, new Ux.onSpinnerChangeListener() {
            @Override
            public void onChange(AdapterView<?> adapterView, View view, int position, long id) {
                dt.ui.spinner.cascadeBind(
                        position,
                        R.id.ReferralInstitute,
                        value,
                        new SpinnerValue[][]{
                                SpinnerData.noDataSpinner,
                                SpinnerData.OtpRefer,
                                SpinnerData.SCRefer,
                                SpinnerData.HPRefer,
                                SpinnerData.PHCRefer,
                                SpinnerData.MHPSSRefer,
                        });
            }
        });
    }

    /**
     * Same cascade for the earlier referral, with a shorter list in a different order: position 3
     * gives PHCRefer here, while it gives HPRefer in setCascadeSpinnerHospital.
     */
    private void setCascadeSpinnerHospitalBefore(final String value) {
        dt.ui.spinner.onChange(R.id.ReferralHospitalBefore, new Ux.onSpinnerChangeListener() {
            @Override
            public void onChange(AdapterView<?> adapterView, View view, int position, long id) {
                dt.ui.spinner.cascadeBind(
                        position,
                        R.id.ReferralInstituteBefore,
                        value,
                        new SpinnerValue[][]{
                                SpinnerData.noDataSpinner,
                                SpinnerData.OtpRefer,
                                SpinnerData.SCRefer,
                                SpinnerData.PHCRefer,
                                SpinnerData.HPRefer
                        });
            }
        });
    }

    /**
     * Only the first matching master is used. When none matches, nothing is changed beyond the
     * save button icon, so a caller such as setBenInfo has already cleared the form and list.
     */
    public void loadRecord(String where) {
        dt.ui.fab.setImage(R.id.mSaveMaster, R.drawable.ic_action_done_all);
        Gmp[] objGmpArray = repo.get(where, "", Gmp[].class);
        if (objGmpArray.length > 0) {
            mMasterRecordId = String.valueOf(objGmpArray[0].getRecordId());
            getCommonModelValues(objGmpArray[0]);
            dt.mapper.UIFromModel(objGmpArray[0]);
            // The member is read again because the master row lacks the date of birth needed to
            // recompute AgeInMonth for the loaded GmpDate.
            MemberInfo objMemberInfo = benValidator.getBen(objGmpArray[0].getBenId(), 0, new String[]{
                    "Gender",
                    "BenTypeId",
                    "DeliveryDate",
                    "DateOfBirth",
                    "EDDDate"
            }, null);
            dt.dateTime.getAgeInMonthFromDOB(objMemberInfo.getDateOfBirth(), dt.dateTime.calenderFromString(dt.ui.editText.get(R.id.GmpDate)), null, R.id.AgeInMonth, false);
            // Visits belong to the master through RecordId. The list is sorted again in memory
            // with the same comparator every later save uses, and the newest visit's type then
            // picks the layout.
            GmpDetails[] detailsArray = repoDetails.get("RecordId = " + DatabaseUtils.sqlEscapeString(mMasterRecordId), "order by date(GmpDate) desc", GmpDetails[].class);
            if (detailsArray != null && detailsArray.length > 0) {
                visitListArray.clear();
                visitListArray = new ArrayList<>(Arrays.asList(detailsArray));
                visitListArray = getReverseSortedList(visitListArray);

                showBenInfo(visitListArray.get(0).getBenTypeId());
            }
            // Runs even when the master has no visits, so the empty-list message and the list
            // listeners are in place.
            loadListView();
        }
    }

    /**
     * Rebinds the adapter to visitListArray and reinstalls both listeners; saveOrUpdateGmp calls
     * it after each change.
     */
    private void loadListView() {
        dt.ui.listView.itemList.showHideNoRecordMessage(this, visitListArray, R.id.mRecyclerView, R.id.mNoDataMessage);
        dt.ui.listView.itemList.set(R.id.mRecyclerView, visitListArray, R.layout.adapter_recycler_style_gmp, R.id.deleteRec, 1, false, 0);
        dt.ui.listView.itemList.setRecyclerViewItemSwipeListener(new ItemList.onRecyclerViewItemSwipe() {
            @Override
            public boolean onItemRowSwipe(int indexPosition) {
                // only unsynced visits can be removed
                if (visitListArray.get(indexPosition).getStatus() == 0) {
                    visitListArray.remove(indexPosition);
                    dt.ui.listView.itemList.adapter.notifyDataSetChanged();
                    clearUi();
                    return true;
                } else {
                    return false;
                }
            }
        });

        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object objRowValue, int indexPosition) {
                // detailsPos is set before loading so the status recomputation in
                // LoadRecordDetailsToUI already passes this position to admissionManager.
                detailsPos = indexPosition;
                LoadRecordDetailsToUI((GmpDetails) objRowValue);
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Loads a stored visit into the form for editing. The final showGmpStatus recomputes the
     * statuses and, through showBenStatus, overwrites the InCare, AdmissionType and NextVisitDate
     * values that the mapper just copied from the visit.
     */
    public void LoadRecordDetailsToUI(GmpDetails objGmpDetails) {
        isForUpdate = true;

        getCommonDetailsValues(objGmpDetails);
        dt.mapper.UIFromModel(objGmpDetails);
        showBenInfo(objGmpDetails.getBenTypeId());
        // The cascades are reinstalled with the stored institutes so the dependent spinners can
        // reselect them once the hospital spinners fire.
        setCascadeSpinnerHospital(objGmpDetails.getReferralInstitute());
        setCascadeSpinnerHospitalBefore(objGmpDetails.getReferralInstituteBefore());
        setRadioGroupData(objGmpDetails.getTransferIn());
        // Reopens the date picker with the visit's own date so GmpDate shows it instead of today.
        dt.dateTime.datePicker(R.id.GmpDate, false, "", "", dt.dateTime.fineFormatDateFromString(objGmpDetails.getGmpDate()), R.string.hint_date);

        dt.ui.fab.setImage(R.id.mSaveDetails, R.drawable.ic_action_done_all);
        showGmpStatus();
    }

    /**
     * Maps the checked button to the stored TransferIn code: OtpCare 1, OtherBsfp 2, OtherTsfp 3,
     * Defaulter 4, and 0 when nothing or another button is checked.
     */
    private int getRadioGroupData() {
        int transferInType = 0;

        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.OtpCare:
                transferInType = 1;
                break;
            case R.id.OtherBsfp:
                transferInType = 2;
                break;
            case R.id.OtherTsfp:
                transferInType = 3;
                break;
            case R.id.Defaulter:
                transferInType = 4;
                break;
        }
        return transferInType;
    }

    /**
     * Inverse of getRadioGroupData; a code outside 0 to 4 leaves the current selection unchanged.
     */
    private void setRadioGroupData(int transferInType) {
        switch (transferInType) {
            case 1:
                radioGroup.check(R.id.OtpCare);
                break;
            case 2:
                radioGroup.check(R.id.OtherBsfp);
                break;
            case 3:
                radioGroup.check(R.id.OtherTsfp);
                break;
            case 4:
                radioGroup.check(R.id.Defaulter);
                break;
            case 0:

                radioGroup.clearCheck();
                break;
        }
    }

    /**
     * Public with a View argument so a layout click handler can reach it; every checkbox click
     * reruns the full status evaluation.
     */
    public void onCheckboxClicked(View view) {
        showGmpStatus();
    }

    /**
     * Only Invalid changes the styling, to red text on a red frame; Valid, Empty and NotApplicable
     * share the black style and differ only in the text shown.
     */
    private enum ScoreType {
        Valid,
        Invalid,
        Empty,
        NotApplicable
    }

    /**
     * An empty statusLabel keeps the label's current text, and color 0 keeps the drawable just
     * set. A non-zero color is applied after setBackground so it replaces the frame's background
     * instead of being overwritten by it.
     */
    private void setStatusLabel(int labelResId, ScoreType scoreType, String statusLabel, int color) {

        if (scoreType == ScoreType.Invalid) {
            dt.ui.textView.getObject(labelResId).setTextColor(getResources().getColor(R.color.md_red_500));
            dt.ui.textView.getObject(labelResId).setBackground(dt.c.getResources().getDrawable(R.drawable.field_background_rectangle_red));
        } else if (scoreType == ScoreType.NotApplicable) {
            dt.ui.textView.getObject(labelResId).setTextColor(getResources().getColor(R.color.md_black_1000));
            dt.ui.textView.getObject(labelResId).setBackground(dt.c.getResources().getDrawable(R.drawable.field_background_rectangle));
        } else {
            dt.ui.textView.getObject(labelResId).setTextColor(getResources().getColor(R.color.md_black_1000));
            dt.ui.textView.getObject(labelResId).setBackground(dt.c.getResources().getDrawable(R.drawable.field_background_rectangle));
        }

        if (!TextUtils.isEmpty(statusLabel)) {
            dt.ui.textView.set(labelResId, statusLabel);
        }

        if (color != 0) {
            dt.ui.textView.backColor(labelResId, color);
        }
    }

    /**
     * Returns without touching any label when no beneficiary is loaded or the visit date fails
     * isValidGmpDate, so the labels keep their previous values in those cases.
     */
    private void showGmpStatus() {

        //validate Ben info
        String benName = dt.ui.editText.get(R.id.BenName).trim();

        if (TextUtils.isEmpty(benName)) {
            return;
        }

        //validate date
        String gmpDate = getGmpDate();
        String dateOfBirth = getDateOfBirth();
        String invalidDate = isValidGmpDate(gmpDate, dateOfBirth);
        if (!TextUtils.isEmpty(invalidDate)) {
            return;
        }

        String height = dt.ui.editText.get(R.id.Height).trim();
        String weight = dt.ui.editText.get(R.id.Weight).trim();
        String muac = dt.ui.editText.get(R.id.Muac).trim();

        double actualHeight = getDouble(height);
        double actualWeight = getDouble(weight);
        double actualMuac = getDouble(muac);

        int gender = getSafeInt(dt.ui.spinner.getValue(R.id.Gender));
        int ageInMonth = getAgeInMonth();

        // A non-empty message selects the path for beneficiaries outside the under-5 tables: 5
        // months or younger, mothers whose age was cleared to 0, type "2" past the age limit, or
        // missing dates. Those get only a MUAC status with fixed cut-offs and a beneficiary status
        // computed with isUnder5 false and z index 0.
        String invalidUnder5 = isValidUnder5(gmpDate, dateOfBirth);

        if (!TextUtils.isEmpty(invalidUnder5)) {
            setStatusLabel(R.id.HeightStatusLabel, ScoreType.NotApplicable, dt.gStr(R.string.not_applicable), 0);
            setStatusLabel(R.id.WeightStatusLabel, ScoreType.NotApplicable, dt.gStr(R.string.not_applicable), 0);
            setStatusLabel(R.id.zLabel, ScoreType.NotApplicable, dt.gStr(R.string.not_applicable), 0);

            if (!TextUtils.isEmpty(muac)) {
                if (actualMuac > 0) {
                    showMuacStatus(false, gender, ageInMonth, actualMuac);
                    showBenStatus(false, 0, actualMuac);
                } else {
                    setStatusLabel(R.id.MuacStatusLabel, ScoreType.Invalid, dt.gStr(R.string.invalid), 0);
                    setStatusLabel(R.id.BenStatus, ScoreType.Invalid, dt.gStr(R.string.invalid), 0);
                }
            } else {
                setStatusLabel(R.id.MuacStatusLabel, ScoreType.Empty, dt.gStr(R.string.status), 0);
                setStatusLabel(R.id.BenStatus, ScoreType.Empty, dt.gStr(R.string.ben_current_status), 0);
            }
            return;
        }

        // Stays -1 unless both height and weight are present and positive; with -1 the beneficiary
        // status shows its default text and showBenStatus does not run, so InCare, AdmissionType
        // and NextVisitDate keep their values.
        int zScore = -1;

        if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
            if (actualHeight > 0 && actualWeight > 0) {
                zScore = showZStatus(gender, actualHeight, actualWeight);
            } else {
                setStatusLabel(R.id.zLabel, ScoreType.Empty, dt.gStr(R.string.invalid), 0);
            }
        } else {
            setStatusLabel(R.id.zLabel, ScoreType.Empty, dt.gStr(R.string.status), 0);
        }

        // Height and weight get their own status labels even when the z-score could not be
        // computed, for example weight entered but height empty.
        if (!TextUtils.isEmpty(height)) {
            showHeightStatus(gender, ageInMonth, actualHeight);
        } else {
            setStatusLabel(R.id.HeightStatusLabel, ScoreType.Empty, dt.gStr(R.string.status), 0);
        }

        if (!TextUtils.isEmpty(weight)) {
            showWeightStatus(gender, ageInMonth, actualWeight);
        } else {
            setStatusLabel(R.id.WeightStatusLabel, ScoreType.Empty, dt.gStr(R.string.status), 0);
        }

        if (!TextUtils.isEmpty(muac)) {
            if (actualMuac > 0) {
                showMuacStatus(true, gender, ageInMonth, actualMuac);
            } else {
                setStatusLabel(R.id.MuacStatusLabel, ScoreType.Invalid, dt.gStr(R.string.invalid), 0);
            }
        } else {
            setStatusLabel(R.id.MuacStatusLabel, ScoreType.Empty, dt.gStr(R.string.status), 0);
        }

        if (zScore >= 0) {
            showBenStatus(true, zScore, actualMuac);
        } else {
            setStatusLabel(R.id.BenStatus, ScoreType.Valid, dt.gStr(R.string.ben_current_status), 0);
        }
    }

    /**
     * scibd returns an empty status when the height has no match for this gender and age; that
     * shows as invalid. Otherwise the status text is shown with the color from the same lookup.
     */
    private void showHeightStatus(int gender, int ageInMonth, double actualHeight) {
        int heightTextColor = mGmpManager.scibd.getHeightColor(gender, ageInMonth, actualHeight);
        String heightStatus = mGmpManager.scibd.getHeightStatus(gender, ageInMonth, actualHeight);
        if (TextUtils.isEmpty(heightStatus)) {
            setStatusLabel(R.id.HeightStatusLabel, ScoreType.Invalid, dt.gStr(R.string.invalid), 0);
        } else {
            setStatusLabel(R.id.HeightStatusLabel, ScoreType.Valid, heightStatus, heightTextColor);
        }
    }

    /**
     * Same as showHeightStatus for weight: an empty status from scibd shows as invalid, otherwise
     * the text and its color are shown.
     */
    private void showWeightStatus(int gender, int ageInMonth, double actualWeight) {
        int weightTextColor = mGmpManager.scibd.getWeightColor(gender, ageInMonth, actualWeight);
        String weightStatus = mGmpManager.scibd.getWeightStatus(gender, ageInMonth, actualWeight);
        if (TextUtils.isEmpty(weightStatus)) {
            setStatusLabel(R.id.WeightStatusLabel, ScoreType.Invalid, dt.gStr(R.string.invalid), 0);
        } else {
            setStatusLabel(R.id.WeightStatusLabel, ScoreType.Valid, weightStatus, weightTextColor);
        }
    }

    /**
     * For under-5 beneficiaries the scibd tables decide. Otherwise fixed cut-offs apply: 21 and
     * above is normal in green, 10 and below is sam in red, and values in between are mam in
     * yellow; for example 15.5 gives mam.
     */
    private void showMuacStatus(boolean isUnder5, int gender, int ageInMonth, double actualMuac) {
        if (isUnder5) {
            int muacTextColor = mGmpManager.scibd.getMuacColor(gender, ageInMonth, actualMuac);
            String muacStatus = mGmpManager.scibd.getMuacStatus(gender, ageInMonth, actualMuac);
            if (TextUtils.isEmpty(muacStatus)) {
                setStatusLabel(R.id.MuacStatusLabel, ScoreType.Invalid, dt.gStr(R.string.invalid), 0);
            } else {
                setStatusLabel(R.id.MuacStatusLabel, ScoreType.Valid, muacStatus, muacTextColor);
            }
        } else {
            if (actualMuac >= 21) {
                /// show green color muac status
                setStatusLabel(R.id.MuacStatusLabel, ScoreType.Valid, dt.gStr(R.string.normal), getColorRes(R.color.md_green_300));
            } else if (actualMuac <= 10) {
                //show red color muac status
                setStatusLabel(R.id.MuacStatusLabel, ScoreType.Valid, dt.gStr(R.string.sam), getColorRes(R.color.md_red_400));
            } else {
                // show yellow color muac status
                setStatusLabel(R.id.MuacStatusLabel, ScoreType.Valid, dt.gStr(R.string.mam), getColorRes(R.color.md_yellow_500));
            }
        }
    }

    /**
     * A negative index means no z-score for these inputs and shows invalid. Otherwise the label
     * reads the status name followed by the z value in parentheses, its background is set from the
     * color string for that index, and the index is returned so the caller can decide whether a
     * beneficiary status exists.
     */
    private int showZStatus(int gender, double actualHeight, double actualWeight) {
        int zScoreIndex = gmpWFH.getZScore(gender, actualHeight, actualWeight);
        String zScore = gmpWFH.getActualZScore(gender, actualHeight, actualWeight);

        if (zScoreIndex < 0) {
            setStatusLabel(R.id.zLabel, ScoreType.Invalid, dt.gStr(R.string.invalid), 0);
        } else {
            setStatusLabel(R.id.zLabel, ScoreType.Valid, gmpWFH.getZStatus(zScoreIndex) + " ( " + zScore + " )", 0);
            dt.ui.textView.backColor(R.id.zLabel, Color.parseColor(gmpWFH.getZColor(zScoreIndex)));
        }

        return zScoreIndex;
    }

    /**
     * Beneficiary status comes from the z index and MUAC. The care type, admission type and next
     * visit date then depend on the BenId, transfer-in choice, visitListArray and detailsPos, so
     * the same measurements can give different results for a new visit and for an edit. The
     * read-only spinners are enabled only around each set.
     */
    private void showBenStatus(boolean isUnder5, int zScoreIndex, double actualMuac) {

        int benStatusIndex = gmpWFH.GetBenStatus(isUnder5, zScoreIndex, actualMuac);

        String benStatus = gmpWFH.getBenStatusString(benStatusIndex);

        if (!TextUtils.isEmpty(benStatus)) {
            setStatusLabel(R.id.BenStatus, ScoreType.Valid, benStatus, 0);
        } else {
            setStatusLabel(R.id.BenStatus, ScoreType.Empty, dt.gStr(R.string.status), 0);
        }

        int inCare = admissionManager.inCareType(getBenId(), getRadioGroupData(), benStatusIndex, detailsPos, visitListArray);
        dt.ui.spinner.enable(R.id.InCare, true);
        dt.ui.spinner.set(R.id.InCare, String.valueOf(inCare));
        dt.ui.spinner.enable(R.id.InCare, false);

        String admissionType = admissionManager.admissionType(getBenId(), isUnder5, zScoreIndex, actualMuac, detailsPos, visitListArray);
        dt.ui.spinner.enable(R.id.AdmissionType, true);
        dt.ui.spinner.set(R.id.AdmissionType, admissionType);
        dt.ui.spinner.enable(R.id.AdmissionType, false);

        String nextVisitDate = admissionManager.nextVisitDate(isUnder5, dt.dateTime.sqliteDateFromString(getGmpDate()), inCare, detailsPos, visitListArray);
        dt.ui.editText.set(R.id.NextVisitDate, nextVisitDate);
    }

    /**
     * The master button saves the beneficiary together with the whole in-memory visit list. It
     * refuses when Weight, Height and Muac are all still filled, treating them as a visit not yet
     * added to the list, and when the list is empty. Only some fields filled, such as Weight
     * alone, does not block it.
     */
    public void addOrUpdateMaster(View view) {

        if (isOperatingMaster) return;
        isOperatingMaster = true;

        configureMasterValidation();

        if (dt.validation.isValid()) {

            if (!dt.ui.editText.get(R.id.Weight).isEmpty() && !dt.ui.editText.get(R.id.Height).isEmpty() && !dt.ui.editText.get(R.id.Muac).isEmpty()) {
                dt.alert.showWarningWithOneButton(dt.gStr(R.string.bsfp_tsfp_info_observation) + " " + dt.gStr(R.string.save));

                //moving to the bottom of the screen to view added information
                scrollView.scrollTo(0, scrollView.getBottom());

                isOperatingMaster = false;
                return;
            }

            if (visitListArray.size() > 0) {

                // Eligibility is checked by BenId alone here; validationDetails also passes the
                // delivery date and age.
                String errorMessage = benValidator.isBenApplicable(getBenId());

                if (TextUtils.isEmpty(errorMessage)) {
                    // No GPS fix stops the save silently, with the guard cleared so the user can
                    // retry.
                    if (dt.tools.getGPS() == null) {
                        isOperatingMaster = false;
                        return;
                    }
                    // RecordsAddUpdate receives mMasterRecordId and runs one of the two callbacks;
                    // an update first asks for confirmation, and cancelling leaves for the list
                    // screen without saving.
                    RecordsAddUpdate(mMasterRecordId, new BaseActivity.RecordOperation() {
                        @Override
                        public void AddRecord() {
                            addMaster();
                        }

                        @Override
                        public void UpdateRecord(long recordId) {
                            mMasterRecordId = String.valueOf(recordId);
                            dt.alert.showWarning(dt.gStr(R.string.update_warning_message));
                            dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                                @Override
                                public void onAlertClick(boolean isCancel) {
                                    if (!isCancel) {
                                        updateMaster(String.valueOf(recordId));
                                    } else {
                                        call(GmpRegisterListActivity.class, "");
                                    }

                                }
                            });
                        }
                    });
                } else {
                    dt.alert.showWarningWithOneButton(errorMessage);
                    isOperatingMaster = false;
                }
            } else {
                dt.alert.showWarningWithOneButton(dt.gStr(R.string.bsfp_tsfp_info_observation) + " " + dt.gStr(R.string.save));
                isOperatingMaster = false;
            }
        } else {
            // Validation failure scrolls the form back and clears the guard.
            scrollView.scrollTo(R.id.BenId, 0);
            isOperatingMaster = false;
        }
    }

    /**
     * Must run before dt.validation.isValid: BenId must be 18 characters, the same length getBenId
     * requires, and CenterCode must be selected.
     */
    private void configureMasterValidation() {
        dt.validation.setEditTextLength(new String[]{"BenId"}, new int[]{18});
        dt.validation.setSpinnerIsNotEmpty(new String[]{"CenterCode"});
    }

    /**
     * Refuses a second master for the same BenId. The new id is stamped on every visit before they
     * are stored, the master is sent with the visit list after its sync status update, and any
     * pending discharge is applied. The form is then cleared with clearAllId and BenId is
     * prefilled with geoManager.getGeoCode() for the next entry.
     */
    public void addMaster() {
        Gmp objNewGmp = dt.mapper.ModelFromUI(new Gmp());
        setCommonModelValues(objNewGmp, true);
        if (!repo.isRecordExists("BenId = " + DatabaseUtils.sqlEscapeString(objNewGmp.getBenId()))) {
            mMasterRecordId = repo.add(objNewGmp);
            for (GmpDetails detailsInfo : visitListArray) {
                detailsInfo.setRecordId(Long.parseLong(mMasterRecordId));
            }
            repoDetails.add(visitListArray);

            //add details data
            objNewGmp.setGmpDetails((List) socketManager.updateDetailsSyncStatus(visitListArray));
            socketManager.updateRemote("*", objNewGmp);

            doDischarge();
            clearMaster(clearAllId);
            dt.ui.editText.set(R.id.BenId, geoManager.getGeoCode());
            dt.alert.showSuccess(dt.gStr(R.string.great), dt.gStr(R.string.successfully_data_inserted), dt.gStr(R.string.ok));
            isOperatingMaster = false;
        } else {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.ben_already_exist));
            isOperatingMaster = false;
        }
    }

    /**
     * The stored visits of this record are all removed and visitListArray is inserted in their
     * place, so edits and swiped-away visits reach storage here. mMasterRecordId was set to this
     * same id by the UpdateRecord callback before the confirmation, so the stamped RecordId
     * matches rowId.
     */
    public void updateMaster(String rowId) {
        Gmp objGmp = dt.mapper.ModelFromUI(new Gmp());
        setCommonModelValues(objGmp, false);
        objGmp.setRecordId(Long.parseLong(rowId));
        repo.update(objGmp, "RecordId = ?", new String[]{rowId});
        repoDetails.removeAll("RecordId = " + rowId);
        for (GmpDetails obj : visitListArray) {
            obj.setRecordId(Long.parseLong(mMasterRecordId));
        }
        repoDetails.add(visitListArray);

        //add details data
        objGmp.setGmpDetails((List) socketManager.updateDetailsSyncStatus(visitListArray));
        socketManager.updateRemote("*", objGmp);

        doDischarge();
        isOperatingMaster = false;

        // Unlike addMaster, a successful update leaves the screen for the list activity.
        super.callOnSuccess(GmpRegisterListActivity.class, dt.gStr(R.string.update_finish));
    }

    /**
     * The visit button checks the form with validationDetails and requires a GPS fix.
     * detailsAddUpdate then picks mode 1 to add or, after confirmation, mode 2 to update the visit
     * at detailsPos; cancelling the confirmation clears the guard.
     */
    public void addOrUpdateDetails(View view) {
        if (isOperatingDetails) return;
        isOperatingDetails = true;

        String errorMessage = validationDetails();
        if (TextUtils.isEmpty(errorMessage)) {

            if (dt.tools.getGPS() == null) {
                isOperatingDetails = false;
                return;
            }
            detailsAddUpdate(isForUpdate, new BaseActivity.detailsOperation() {
                @Override
                public void addDetails() {
                    addOrUpdateDetails(1);
                }

                @Override
                public void updateDetails() {
                    dt.alert.showWarning(dt.gStr(R.string.update_warning_message));
                    dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                        @Override
                        public void onAlertClick(boolean isCancel) {
                            if (!isCancel) {
                                addOrUpdateDetails(2);
                            } else {
                                isOperatingDetails = false;
                            }
                        }
                    });
                }
            });

            //moving to the bottom of the screen to view added information
            scrollView.scrollTo(0, scrollView.getBottom());

        } else {
            dt.alert.showWarningWithOneButton(errorMessage);
            isOperatingDetails = false;
        }
    }

    /**
     * Checks run in order and the first failure's message is returned; "" means the visit may be
     * saved. A height or weight of 0 is refused only for beneficiary types below 3, so a mother
     * with weight "0" passes while an empty weight still fails. MUAC is always required.
     */
    private String validationDetails() {

        String benName = dt.ui.editText.get(R.id.BenName).trim();

        String errorMessage;

        if (TextUtils.isEmpty(benName)) {
            return dt.gStr(R.string.no_ben_selected);
        }

        errorMessage = benValidator.isBenApplicable(getBenId(), getDeliveryDate(), getAgeInMonth());
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }

        errorMessage = isValidGmpDate(getGmpDate(), getDateOfBirth());
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }

        if (TextUtils.isEmpty(dt.ui.editText.get(R.id.Weight).trim())) {
            return dt.gStr(R.string.validation_weight);
        }

        if (TextUtils.isEmpty(dt.ui.editText.get(R.id.Height).trim())) {
            return dt.gStr(R.string.validation_height);
        }

        if (getBenTypeId()<3 && getDouble(dt.ui.editText.get(R.id.Height).trim()) == 0) {
            return dt.gStr(R.string.validation_height);
        }

        if ((getBenTypeId()<3 && getDouble(dt.ui.editText.get(R.id.Weight).trim()) == 0)) {
            return dt.gStr(R.string.validation_weight);
        }

        if (TextUtils.isEmpty(dt.ui.editText.get(R.id.Muac).trim())) {
            return dt.gStr(R.string.validation_muac);
        }

        return "";
    }

    /**
     * A trailing dot is completed before parsing, so "12." becomes "12.0", and an empty field
     * stays 0.
     */
    private void addOrUpdateDetails(int callMode) {
        int age = getAgeInMonth();
        int gender = getSafeInt(dt.ui.spinner.getValue(R.id.Gender));

        String height = dt.ui.editText.get(R.id.Height).trim();
        String weight = dt.ui.editText.get(R.id.Weight).trim();
        String muac = dt.ui.editText.get(R.id.Muac).trim();

        double actualHeight = 0;
        if (!TextUtils.isEmpty(height)) {

            if (height.substring(height.length() - 1).equals(".")) {
                height += "0";
            } else if (height.substring(0).equals(".")) {
                height = "0" + height;
            }

            actualHeight = Double.parseDouble(height);
        }

        double actualWeight = 0;
        if (!TextUtils.isEmpty(weight)) {

            if (weight.substring(weight.length() - 1).equals(".")) {
                weight += "0";
            } else if (weight.substring(0).equals(".")) {
                weight = "0" + weight;
            }

            actualWeight = Double.parseDouble(weight);
        }

        double actualMuac = 0;
        if (!TextUtils.isEmpty(muac)) {

            if (muac.substring(muac.length() - 1).equals(".")) {
                muac += "0";
            } else if (muac.substring(0).equals(".")) {
                muac = "0" + muac;
            }

            actualMuac = Double.parseDouble(muac);
        }

        String zScoreVal = "";
        int benStatus = 0;
        int heightStatusIndex = 0;
        int weightStatusIndex = 0;
        int muacStatusIndex = 0;
        int heightColorIndex = 0;
        int weightColorIndex = 0;
        int muacColorIndex = 0;
        int zScore = 0;

        // A lookup that throws stops the remaining ones, which keep their 0 defaults (zScoreVal
        // stays ""); the visit is still saved with those values.
        try {

            weightColorIndex = mGmpManager.scibd.getWeightColorIndex(gender, age, actualWeight);
            weightStatusIndex = mGmpManager.scibd.getWeightStatusIndex(gender, age, actualWeight);
            heightColorIndex = mGmpManager.scibd.getHeightColorIndex(gender, age, actualHeight);
            heightStatusIndex = mGmpManager.scibd.getHeightStatusIndex(gender, age, actualHeight);
            muacColorIndex = mGmpManager.scibd.getMuacColorIndex(gender, age, actualMuac);
            muacStatusIndex = mGmpManager.scibd.getMuacStatusIndex(gender, age, actualMuac);
            zScore = gmpWFH.getZScore(gender, actualHeight, actualWeight);
            zScoreVal = gmpWFH.getActualZScore(gender, actualHeight, actualWeight);

            // With the under-5 path the beneficiary status is computed only for a z index of 0 or
            // more and otherwise stays 0; outside that path it is computed with isUnder5 false and
            // whatever z index was returned.
            String invalidUnder5 = isValidUnder5(getGmpDate(), getDateOfBirth());
            if (TextUtils.isEmpty(invalidUnder5)) {
                if (zScore >= 0) {
                    benStatus = gmpWFH.GetBenStatus(true, zScore, actualMuac);
                }
            } else {
                benStatus = gmpWFH.GetBenStatus(false, zScore, actualMuac);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A beneficiary status of 3 requires ReferralHospital to hold "1"; for example status 3
        // with hospital "2" shows the referral warning and saves nothing.
        if (benStatus == 3 && !dt.ui.spinner.getValue(R.id.ReferralHospital).equals("1")) {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.referel_alert));
            isOperatingDetails = false;
            return;
        }

        saveOrUpdateGmp(callMode, actualWeight, actualHeight, actualMuac, weightColorIndex, weightStatusIndex, heightColorIndex, heightStatusIndex, muacColorIndex, muacStatusIndex, zScoreVal, benStatus);
    }

    /**
     * Builds the visit from the form, puts the dates into SQLite form so they match stored visits,
     * and writes the computed measurements and indexes as strings. sameDateCount counts the visits
     * of the list on that date, the one being updated counting once as it will carry that date.
     * When adding, a date already in the list is refused; when updating, a second visit on it.
     */
    private void saveOrUpdateGmp(int callMode, double actualWeight, double actualHeight, double actualMuac, int weightColorIndex, int weightStatusIndex, int heightColorIndex,
                                 int heightStatusIndex, int muacColorIndex, int muacStatusIndex, String zScoreVal, int benStatus) {
        GmpDetails objGmpDetails = dt.mapper.ModelFromUI(new GmpDetails());
        dt.tools.setSqlDate(objGmpDetails, new String[]{"GmpDate", "NextVisitDate"});
        // Example with visits A on date D1 and B on date D2, editing B at detailsPos 1: keeping D2
        // counts only B once, since one visit matching both conditions counts once, so the update
        // goes ahead; moving B to D1 also counts A, giving 2, and is refused.
        int sameDateCount = 0;
        for (int i = 0; i < visitListArray.size(); i++) {
            if ((callMode == 2 && i == detailsPos) || visitListArray.get(i).getGmpDate().equals(objGmpDetails.getGmpDate())) {
                sameDateCount++;
            }
        }
        String errorMessage = "";
        if (callMode == 2) {
            if (sameDateCount >= 2) {
                errorMessage = dt.gStr(R.string.data_same_date_exist);
                isOperatingDetails = false;
            } else {
                setCommonDetailsValues(objGmpDetails, false);
            }
        } else if (sameDateCount >= 1) {
            errorMessage = dt.gStr(R.string.data_same_date_exist);
            isOperatingDetails = false;
        } else {
            setCommonDetailsValues(objGmpDetails, true);
        }
        if (TextUtils.isEmpty(errorMessage)) {
            objGmpDetails.setWeight(String.valueOf(actualWeight));
            objGmpDetails.setHeight(String.valueOf(actualHeight));
            objGmpDetails.setMuac(String.valueOf(actualMuac));
            objGmpDetails.setWeightColor(String.valueOf(weightColorIndex));
            objGmpDetails.setHeightColor(String.valueOf(heightColorIndex));
            objGmpDetails.setMuacColor(String.valueOf(muacColorIndex));
            objGmpDetails.setWeightStatus(String.valueOf(weightStatusIndex));
            objGmpDetails.setHeightStatus(String.valueOf(heightStatusIndex));
            objGmpDetails.setMuacStatus(String.valueOf(muacStatusIndex));
            objGmpDetails.setZValue(zScoreVal);
            objGmpDetails.setBenStatus(String.valueOf(benStatus));

            // An update with detailsPos -1 stores nothing, yet still refreshes the list and clears
            // the guard.
            if (callMode == 2) {
                if (detailsPos > -1) {

                    objGmpDetails.setTransferIn(getRadioGroupData());
                    visitListArray.set(detailsPos, objGmpDetails);
                    // Re-sorting keeps the list newest first after the visit's date changes.
                    visitListArray = getReverseSortedList(visitListArray);

                    discharge = dischargeManager.dischargeType(getBenId(), objGmpDetails);

                    dt.msgSuccess(dt.gStr(R.string.measurement_info_updated));

                    clearUi();
                }
            } else {
                // The transfer-in code and the discharge decision are taken from the form before
                // clearUi resets the radio group.
                objGmpDetails.setTransferIn(getRadioGroupData());
                discharge = dischargeManager.dischargeType(getBenId(), objGmpDetails);

                visitListArray.add(objGmpDetails);
                visitListArray = getReverseSortedList(visitListArray);
                dt.msgSuccess(dt.gStr(R.string.measurement_info_saved));
                clearUi();
            }
            // loadListView rebinds the list and refreshes the empty-list message after the change.
            dt.ui.listView.itemList.adapter.notifyDataSetChanged();
            loadListView();
            isOperatingDetails = false;
        } else {
            dt.alert.showWarningWithOneButton(errorMessage);
            isOperatingDetails = false;
        }
    }

    /**
     * Runs at master save with the discharge left by the last visit save. Nothing happens unless
     * it carries a discharge date or when the same discharge is already recorded. Type "3" is
     * neither stored nor sent, type "8" also updates and sends the member when the returned member
     * has a name, and the field is reset afterwards so it applies once.
     */
    private void doDischarge() {

        if (discharge.getDischargeDate() != null) {

            // The date compared is the form's GmpDate at master save, which clearUi sets to the
            // current date after each visit save.
            boolean hasSameDischarge = dischargeManager.hasSameDischarge(getBenId(),dt.dateTime.sqliteDateFromString(getGmpDate()),discharge.getDischargeType());

            if (!hasSameDischarge) {

                String benStatusId = discharge.getDischargeType();

                if (!benStatusId.equals("3")) {
                    dischargeManager.discharge(discharge);

                    socketManager.updateRemote("*", discharge);
                }

                if (benStatusId.equals("8")) {
                    MemberInfo objMember = dischargeManager.updateMemberInfo(getBenId(), discharge.getDischargeType());
                    if (objMember.getBenName() != null) {
                        socketManager.updateRemote("*", objMember);
                    }
                }
            }

            discharge = new Discharge();
        }
    }

    /**
     * Refuses with a warning when no beneficiary is loaded, the date is invalid or the under-5
     * check fails, so only under-5 beneficiaries get a chart. Stored visits are plotted as age in
     * months against the chosen value, and the value in the form is added as one more point when
     * it is in range and no stored visit has the same age.
     */
    private void showGmpGraph(String graphType, String graphTitle) {

        //validate Ben info
        String benName = dt.ui.editText.get(R.id.BenName).trim();

        if (TextUtils.isEmpty(benName)) {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.no_ben_selected));
            return;
        }

        //validate date
        String gmpDate = getGmpDate();
        String dateOfBirth = getDateOfBirth();
        String invalidDate = isValidGmpDate(gmpDate, dateOfBirth);

        if (!TextUtils.isEmpty(invalidDate)) {
            dt.alert.showWarningWithOneButton(invalidDate);
            return;
        }

        String invalidUnder5 = isValidUnder5(gmpDate, dateOfBirth);

        if (!TextUtils.isEmpty(invalidUnder5)) {
            dt.alert.showWarningWithOneButton(invalidUnder5);
            return;
        }

        int age = getAgeInMonth();

        String weightStr = dt.ui.editText.get(R.id.Weight).trim();
        float weight = 0f;
        if (!TextUtils.isEmpty(weightStr)) {

            if (weightStr.substring(weightStr.length() - 1).equals(".")) {
                weightStr += "0";
            } else if (weightStr.substring(0).equals(".")) {
                weightStr = "0" + weightStr;
            }

            weight = Float.parseFloat(weightStr);
        }

        String heightStr = dt.ui.editText.get(R.id.Height).trim();
        float height = 0f;
        if (!TextUtils.isEmpty(heightStr)) {

            if (heightStr.substring(heightStr.length() - 1).equals(".")) {
                heightStr += "0";
            } else if (heightStr.substring(0).equals(".")) {
                heightStr = "0" + heightStr;
            }

            height = Float.parseFloat(heightStr);
        }

        String muacStr = dt.ui.editText.get(R.id.Muac).trim();
        float muac = 0f;
        if (!TextUtils.isEmpty(muacStr)) {

            if (muacStr.substring(muacStr.length() - 1).equals(".")) {
                muacStr += "0";
            } else if (muacStr.substring(0).equals(".")) {
                muacStr = "0" + muacStr;
            }

            muac = Float.parseFloat(muacStr);
        }
        // Plot bounds: weight 1 to 28, height 40 to 125 and MUAC 1 to 50, all inclusive. An empty
        // field parses to 0, which is below each lower bound, so it is never plotted.
        float lowWeight = 1;
        float highWeight = 28f;
        float lowHeight = 40f;
        float highHeight = 125f;
        float lowMuac = 1f;
        float highMuac = 50f;

        // Unlike getSafeInt, this parse has no fallback for an empty gender value.
        int gender = Integer.parseInt(dt.ui.spinner.getValue(R.id.Gender));

        // true when the current value lies within the plottable range
        boolean isWeightInRange = false;
        boolean isHeightInRange = false;
        boolean isMuacInRange = false;

        if (!(lowWeight > weight) && !(weight > highWeight)) {
            isWeightInRange = true;
        }

        if (!(lowHeight > height) && !(height > highHeight)) {
            isHeightInRange = true;
        }

        if (!(lowMuac > muac) && !(muac > highMuac)) {
            isMuacInRange = true;
        }

        List<Entry> entryList = new ArrayList<>();

        if (visitListArray.size() > 0) {

            // Sorts a copy oldest first, so visitListArray stays newest first. binSearch needs ages
            // in ascending order, which holds when later visits carry larger ages.
            ArrayList<GmpDetails> objSortedDetailsArray = getSortedList(new ArrayList<>(visitListArray));
            for (GmpDetails detailsInfo : objSortedDetailsArray) {

                if (graphType.equals("Height")) {
                    entryList.add(new Entry(detailsInfo.getAgeInMonth(), Float.parseFloat(detailsInfo.getHeight())));
                } else if (graphType.equals("Weight")) {
                    entryList.add(new Entry(detailsInfo.getAgeInMonth(), Float.parseFloat(detailsInfo.getWeight())));
                } else if (graphType.equals("Muac")) {
                    entryList.add(new Entry(detailsInfo.getAgeInMonth(), Float.parseFloat(detailsInfo.getMuac())));
                }
            }

            // Example: stored ages 6, 9 and 12 with the form at age 10 finds no match, so the
            // form's point is added; at age 9 it is left out, since a stored visit already covers
            // that age.
            if (binSearch(objSortedDetailsArray, 0, objSortedDetailsArray.size() - 1, age) < 0) {

                if (graphType.equals("Weight") && isWeightInRange) {
                    entryList.add(new Entry(age, weight));
                }

                if (graphType.equals("Height") && isHeightInRange) {
                    entryList.add(new Entry(age, height));
                }
                if (graphType.equals("Muac") && isMuacInRange) {
                    entryList.add(new Entry(age, muac));
                }
            }
        } else {

            if (graphType.equals("Weight") && isWeightInRange) {
                entryList.add(new Entry(age, weight));
            }

            if (graphType.equals("Height") && isHeightInRange) {
                entryList.add(new Entry(age, height));
            }
            if (graphType.equals("Muac") && isMuacInRange) {
                entryList.add(new Entry(age, muac));
            }
        }

        // The chart view comes from the dialog's layout; GmpGraphManager draws it from the age,
        // gender, type and points collected in GmpGraph.
        LineChart chart = (LineChart) dt.ui.popupListDialog(
                graphTitle,
                R.layout.dialog_gmp_graph,
                dt.gStr(R.string.ok), "", null, null, null).findViewById(R.id.chart);

        GmpGraph objGraph = new GmpGraph();

        objGraph.setAge(age);
        objGraph.setGender(gender);
        objGraph.setGraphType(graphType);
        objGraph.setEntryList(entryList);

        GmpGraphManager graphManager = new GmpGraphManager(dt);
        graphManager.drawGmpGraph(chart, objGraph);
    }

    /**
     * Sorts oldest first by comparing the date strings, in place, and returns the same list; a
     * pair where either date is null compares as equal.
     */
    private ArrayList<GmpDetails> getSortedList(ArrayList<GmpDetails> list) {
        Collections.sort(list, new Comparator<GmpDetails>() {
            public int compare(GmpDetails o1, GmpDetails o2) {
                if (o1.getGmpDate() != null && o2.getGmpDate() != null) {
                    return o1.getGmpDate().compareTo(o2.getGmpDate());
                }
                return 0;
            }
        });

        return list;
    }

    /**
     * Recursive search on age in months that returns an index or -1; it needs beg not above end
     * and a non-empty list, which the caller ensures by testing the size first. Trace for ages 6,
     * 9, 12 and search 10: middle 1 holds 9, 10 is larger, so the range becomes 2 to 2; middle 2
     * holds 12, and with beg equal to end the result is -1.
     */
    private int binSearch(List<GmpDetails> lst, int beg, int end, int search) {

        int middle = ((end - beg) / 2) + beg;
        if (lst.get(middle).getAgeInMonth() == search) {
            return middle;
        } else if (beg == end) {
            return -1;
        } else {
            if (search < lst.get(middle).getAgeInMonth())
                return binSearch(lst, beg, middle, search);
            else
                return binSearch(lst, middle + 1, end, search);
        }
    }

    /**
     * "" means valid. A missing date of birth or visit date gives the generic message, and a date
     * of birth that isDateSmallThanOther does not report as earlier than the visit date gives the
     * date alert.
     */
    private String isValidGmpDate(String gmpDate, String dateOfBirth) {

        if (TextUtils.isEmpty(dateOfBirth) || TextUtils.isEmpty(gmpDate)) {
            return dt.gStr(R.string.something_wrong);
        }

        if (!dt.dateTime.isDateSmallThanOther(dt.dateTime.sqliteDateFromString(dateOfBirth), dt.dateTime.sqliteDateFromString(gmpDate))) {
            return dt.gStr(R.string.bsfp_tsfp_date_alert);
        }

        return "";
    }

    /**
     * "" means the under-5 tables apply. Missing dates or an age of 5 months or less return a
     * message, and so does a type "2" beneficiary past the limit: normally 59 months, or 64 months
     * by the member's stored age when the admission age from getBenAge is exactly 55. For example,
     * admitted at 55 and now 62 months still returns "", while 62 months with another admission
     * age returns over_59. Other types past the limit return "".
     */
    private String isValidUnder5(String gmpDate, String dateOfBirth) {

        if (TextUtils.isEmpty(dateOfBirth) || TextUtils.isEmpty(gmpDate)) {
            return dt.gStr(R.string.something_wrong);
        }

        BenAge objAdmissionAge = benValidator.getBenAge(getBenId(), null);

        int ageInMonth = getAgeInMonth();

        if (ageInMonth <= 5) {
            return dt.gStr(R.string.something_wrong);
        }

        if (objAdmissionAge.getAdmissionAgeInMonth() == 55) {
            if (objAdmissionAge.getAgeInMonth() > 64) {
                if (dt.ui.spinner.getValue(R.id.BenTypeId).equals("2")) {
                    return dt.gStr(R.string.over_59);
                }
            }
        } else {
            if (ageInMonth > 59) {
                if (dt.ui.spinner.getValue(R.id.BenTypeId).equals("2")) {
                    return dt.gStr(R.string.over_59);
                }
            }
        }

        return "";
    }

    /**
     * 0 when the spinner is empty, which counts as below 3 in validationDetails.
     */
    private int getBenTypeId() {
        String BenTypeId = dt.ui.spinner.getValue(R.id.BenTypeId);
        if (!TextUtils.isEmpty(BenTypeId))
            return Integer.parseInt(BenTypeId);
        return 0;
    }
    /**
     * "" unless the trimmed id is exactly 18 characters, the same length configureMasterValidation
     * enforces.
     */
    private String getBenId() {
        String value = dt.ui.editText.get(R.id.BenId).trim();
        if (TextUtils.isEmpty(value) || (value.length() != 18)) {
            return "";
        }
        return value;
    }

    /**
     * 0 when AgeInMonth is empty, as after showBenInfo clears it for mothers; isValidUnder5 treats
     * that as 5 months or less.
     */
    private int getAgeInMonth() {
        String value = dt.ui.editText.get(R.id.AgeInMonth).trim();
        if (!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return 0;
    }

    private String getGmpDate() {
        String gmpDate = dt.ui.editText.get(R.id.GmpDate);
        if (!TextUtils.isEmpty(gmpDate)) {
            return gmpDate;
        }
        return "";
    }

    private String getAdmissionType() {
        String admissionType = dt.ui.spinner.getValue(R.id.AdmissionType);

        if (admissionType != null) {
            return admissionType;
        }

        return "";
    }

    private String getDateOfBirth() {
        String dateOfBirth = dt.ui.editText.get(R.id.DateOfBirth);
        if (!TextUtils.isEmpty(dateOfBirth)) {
            return dateOfBirth;
        }
        return "";
    }

    private String getDeliveryDate() {
        String deliveryDate = dt.ui.editText.get(R.id.DeliveryDate);
        if (!TextUtils.isEmpty(deliveryDate)) {
            return deliveryDate;
        }
        return "";
    }

    /**
     * Newest first by date string, in place; the same list object is returned, so callers'
     * reassignments keep the adapter's reference valid.
     */
    private ArrayList<GmpDetails> getReverseSortedList(ArrayList<GmpDetails> list) {
        Collections.sort(list, new Comparator<GmpDetails>() {
            public int compare(GmpDetails o1, GmpDetails o2) {
                if (o1.getGmpDate() != null && o2.getGmpDate() != null) {
                    return o2.getGmpDate().compareTo(o1.getGmpDate());
                }
                return 0;
            }
        });

        return list;
    }

    /**
     * Public with a View argument so a layout click can reset the visit form without touching the
     * beneficiary or the list.
     */
    public void clearDetails(View view) {
        clearUi();
    }

    /**
     * Drops the master id and every visit held in memory, so unsaved visits are lost, then rebinds
     * the now empty list and ends any visit edit. It is called when a beneficiary is chosen and
     * after a new master is stored.
     */
    public void clearMaster(int[] uiIds) {
        mMasterRecordId = "";
        dt.activity.clearUiComponent(uiIds);
        visitListArray.clear();
        loadListView();
        scrollView.scrollTo(R.id.BenId, 0);
        detailsPos = -1;
        isForUpdate = false;
        clearMasterVariable();
        dt.ui.fab.setImage(R.id.mSaveDetails, R.drawable.ic_action_add);
        clearAllLabel();
    }

    /**
     * Index 0 must stay BenStatus, because that label alone gets ben_current_status as its default
     * text.
     */
    private void clearAllLabel() {
        dt.activity.clearUiComponent(new int[]{R.id.AdmissionType});
        int[] labelId = new int[]{R.id.BenStatus, R.id.zLabel, R.id.MuacStatusLabel, R.id.WeightStatusLabel, R.id.HeightStatusLabel};

        for (int i = 0; i < labelId.length; i++) {

            //the ben status label has its own default text
            if (i == 0) {
                setStatusLabel(labelId[i], ScoreType.Empty, dt.gStr(R.string.ben_current_status), 0);
            } else {
                setStatusLabel(labelId[i], ScoreType.Empty, dt.gStr(R.string.status), 0);
            }
        }
    }

    /**
     * Resets only the visit form: the edit position, measurement fields and labels are cleared,
     * GmpDate goes back to today, and age is recomputed for that date. BenTypeId is restored from
     * the stored member because loading a visit may have set it from that visit.
     */
    private void clearUi() {
        detailsPos = -1;
        isForUpdate = false;
        clearDetailsVariable();
        dt.ui.listView.itemList.showHideNoRecordMessage(this, visitListArray, R.id.mRecyclerView, R.id.mNoDataMessage);
        dt.ui.fab.setImage(R.id.mSaveDetails, R.drawable.ic_action_add);
        dt.activity.clearUiComponent(clearSelectedId);
        dt.ui.editText.set(R.id.GmpDate, dt.dateTime.getCurrentDate());

        MemberInfo objMemberInfo = benValidator.getBen(getBenId(), 0, null, null);
        dt.ui.spinner.set(R.id.BenTypeId, objMemberInfo.getBenTypeId());

        radioGroup.clearCheck();
        dt.dateTime.getAgeInMonthFromDOB(dt.ui.editText.get(R.id.DateOfBirth).trim(), dt.dateTime.calenderFromString(dt.ui.editText.get(R.id.GmpDate)), null, R.id.AgeInMonth, false);
        clearAllLabel();
    }

    /**
     * 0 for an empty value; non-numeric text still reaches Integer.parseInt.
     */
    private int getSafeInt(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * Same parsing as the measurement fields in addOrUpdateDetails: "" gives 0 and "12." becomes
     * "12.0", parsed as 12.0. The argument must not be null.
     */
    private double getDouble(String value) {

        double ret = 0;

        if (!value.isEmpty()) {

            if (value.substring(value.length() - 1).equals(".")) {
                value += "0";
            } else if (value.substring(0).equals(".")) {
                value = "0" + value;
            }

            ret = Double.parseDouble(value);
        }
        return ret;
    }

    private int getColorRes(int resId) {
        return getResources().getColor(resId);
    }
    /**
     * Starts the scanner; its result comes back through onActivityResult, and a failure to start
     * only shows an error message.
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
     * A non-null result from IntentIntegrator marks a scanner return; other results go to the base
     * class. A scanned id whose member has a name loads that member through setBenInfo. When no
     * name comes back, the code is copied into BenId and a socket lookup follows, and an empty or
     * null scan also ends in a socket lookup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            //qrcode found
            String qrCode = dt.qr.getStringObject(result);
            if (qrCode != null) {
                if (!TextUtils.isEmpty(qrCode)) {

                    MemberInfo objMemberInfo = benValidator.getBen(qrCode, R.id.BenId, new String[]{
                            "BenId",
                            "BenName",
                            "Gender",
                            "BenTypeId",
                            "DeliveryDate",
                            "DateOfBirth",
                            "EDDDate"
                    }, null);
                    if (TextUtils.isEmpty(objMemberInfo.getBenName())) {
                        dt.ui.editText.set(R.id.BenId, qrCode);
                    }
                    if (objMemberInfo.getBenName() != null) {
                        if (!TextUtils.isEmpty(objMemberInfo.getBenName())) {
                            dt.ui.editText.clear(R.id.BenIdInput);
                            dt.ui.editText.getRes(R.id.BenIdInput).clearFocus();
                            setBenInfo(objMemberInfo);
                        } else {
                            socketManager.getData("Gmp", R.id.BenId, R.id.GmpDate
                            );
                        }
                    } else {
                        socketManager.getData("Gmp", R.id.BenId, R.id.GmpDate
                        );
                    }
                } else {
                    socketManager.getData("Gmp", R.id.BenId, R.id.GmpDate
                    );
                }
            } else {
                socketManager.getData("Gmp", R.id.BenId, R.id.GmpDate
                );
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * The connect item opens the socket connection; the geo item shows the geo selection through
     * inflateGeo.
     */
    @Override
    protected void onOptionsItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_connect:
                socketManager.connectSocket();
                break;
            case R.id.action_geo:
                super.inflateGeo(false);
                break;
        }
    }

    /**
     * The toolbar up arrow takes the same route as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Back always leads to the register list screen through call instead of the default back
     * behavior.
     */
    @Override
    public void onBackPressed() {
        call(GmpRegisterListActivity.class, "");
    }

    /**
     * Supplies the menu whose action_connect item onCreate stores as the socket icon.
     */
    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.main_page_menu;
    }

}
