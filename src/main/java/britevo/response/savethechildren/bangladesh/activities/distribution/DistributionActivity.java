/*
 * Records a food distribution for one beneficiary, either as a new entry or as an edit of a saved
 * one, and can discharge that beneficiary afterwards. The beneficiary comes from a typed ID, a QR
 * scan or a socket request, and each path ends in setBenInfo, which fills the session, age, status
 * and suggested food items for the chosen distribution date. Saving runs a chain: required fields,
 * then beneficiary checks, then item-interval checks, then the duplicate and food-applicability
 * checks, then add or update. It ends with a remote sync, a possible discharge and a return to the
 * distribution list. mMasterRecordId holds the record being edited and is empty for a new entry.
 */
package britevo.response.savethechildren.bangladesh.activities.distribution;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.dtlib.Ux;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.utils.SessionAndMeasurementInfo;
import britevo.response.savethechildren.bangladesh.utils.FPOperation;
import britevo.response.savethechildren.bangladesh.utils.manager.AdmissionManager;
import britevo.response.savethechildren.bangladesh.utils.manager.BenValidator;
import britevo.response.savethechildren.bangladesh.utils.manager.DischargeManager;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

/**
 * Most UI access goes through the dt helper from BaseActivity, addressed by view id; the model
 * mapper copies between views and Distribution fields.
 */
public class DistributionActivity extends BaseActivity<Distribution> {

    /**
     * Every distribution query and write in this screen, including the duplicate and interval
     * counts, goes through this repository.
     */
    Repository<Distribution> repo = new Repository(this, new Distribution());
    NestedScrollView scrollView;
    /**
     * Stays empty for a new entry; loadRecord and UpdateRecord set it, and itemInUse uses it to
     * leave the edited record out of its counts.
     */
    String mMasterRecordId = "";
    FPOperation fpOperation;
    /**
     * Captured fingerprint data that addMaster and updateMaster save with the record; an empty
     * string shows the missing-fingerprint icon.
     */
    String fingerString = "";
    BenValidator benValidator;
    AdmissionManager admissionManager;
    DischargeManager dischargeManager;


    // OnCreate activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        super.register(this, R.string.distribution);
        // The connect menu item is put in the shared global map before setSocketIndicator runs, so
        // the indicator is set only after the menu exists.
        super.setOnMenuInflate(new BaseActivity.onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });
        super.onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {

            }
        });
        // The validator is built before the socket, admission and discharge managers because each
        // of them takes it in its constructor.
        fpOperation = new FPOperation(dt);
        benValidator = new BenValidator(dt, geoManager);
        socketManager = new SocketManager(benValidator, socketHelper);
        // Wires the socket get button to the BenId and DistributionDate fields for distribution
        // requests.
        socketManager.initSocketManagerButtonListener("Distribution", R.id.socketGet, R.id.BenId, R.id.DistributionDate);
        admissionManager = new AdmissionManager(benValidator);
        dischargeManager = new DischargeManager(benValidator);
        // initUI must run before loadRecord, because loadRecord fills spinners that are bound
        // there and relies on the validator listeners being in place.
        initUI();

        // An extra marks edit mode and loads that record; otherwise the stored district, upazila,
        // union, village and center codes preselect the geo filter, but only when a district code
        // is saved.
        if (!dt.extra().isEmpty())
            loadRecord(dt.extra());

        else
            if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode")))
                super.setGeoValue(dt.pref.getString("DistrictCode"),
                        dt.pref.getString("UpazilaCode"),
                        dt.pref.getString("UnionCode"),
                        dt.pref.getString("VillageCode"),
                        dt.pref.getString("CenterId"));
    }

    /**
     * Sets up the beneficiary lookups, the date and time pickers, the spinner choices and the four
     * food-item counters.
     */
    private void initUI() {
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        // get ben info direct show on ben info views from database
        benValidator.getBenName(R.id.BenIdInput, R.id.BenId, R.id.BenName, new String[]{"Gender", "BenTypeId", "DeliveryDate", "DateOfBirth", "EDDDate",
                "AgeInMonth"}, new BenValidator.benValidationListener() {
            @Override
            public void onBenFound(MemberInfo benInfo) {
                // An empty UUID is taken to mean no local record, so the beneficiary is requested
                // over the socket and onDataFound finishes the lookup later.
                if (!TextUtils.isEmpty(benInfo.getUUID())) {
                    setBenInfo(benInfo.getBenId());
                } else {
                    socketManager.getData("Distribution", R.id.BenId, R.id.DistributionDate);

                }
            }
        });

        // Called when the socket request answers; a found beneficiary is loaded the same way as a
        // local one.
        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                // An empty BenId means the socket request returned no beneficiary.
                if (!TextUtils.isEmpty(benId)) {
                    // getBen fills the BenId field and the listed columns from the local store
                    // before the session info is built.
                    MemberInfo benInfo = benValidator.getBen(benId, R.id.BenId, new String[]{"BenId","BenName", "Gender", "BenTypeId", "DeliveryDate", "DateOfBirth",
                            "EDDDate", "AgeInMonth"}, null);

                    setBenInfo(benInfo.getBenId());
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
                }
            }
        });


        // A new distribution date changes which session and status apply, so the info is rebuilt;
        // it only applies to the DistributionDate field and only when the ID has the full 18
        // characters.
        dt.dateTime.DateSetResponseListener(new DateTimeManager.onDateSetListener() {
            @Override
            public void onDateSet(String date, EditText et) {
                if (et.equals(dt.ui.editText.getRes(R.id.DistributionDate)))
                    if (getBenId().trim().length() == 18)
                        setBenInfo(getBenId());
            }
        });

        // New entries default to today's date; loadRecord later writes the saved date over this.
        dt.dateTime.datePicker(R.id.DistributionDate, false,dt.dateTime.getCurrentDate(),"",dt.dateTime.getCurrentDate(),R.string.hint_date);
        // Uses the current time as the default; loadRecord calls this again with the saved time.
        dt.dateTime.timePicker(R.id.DistributionTime, false, "05:00 pm", "09:00 am",dt.dateTime.getCurrentTime());

        dt.ui.spinner.bind(R.id.BenTypeId, SpinnerData.benType);
        dt.ui.spinner.bind(R.id.InCare, SpinnerData.distributionBenStatus);
        dt.ui.spinner.bind(R.id.AttendSession, SpinnerData.distributionSessionStatus);
        dt.ui.spinner.bind(R.id.BenStatus, SpinnerData.distributionBenStatus);
        dt.ui.spinner.bind(R.id.Gender, SpinnerData.gender);
        dt.ui.spinner.bind(R.id.PorterType,SpinnerData.porterType);

        // Each call ties a checkbox to its quantity field and its plus and minus buttons; see
        // setDistributionCounter.
        setDistributionCounter(R.id.btnPlusWaspPlus, R.id.btnMinusWaspPlus, R.id.WsbPlus, R.id.QuantityWsbPlus);
        setDistributionCounter(R.id.btnPlusWaspPlusPlus, R.id.btnMinusWaspPlusPlus, R.id.WsbPlusPlus, R.id.QuantityWsbPlusPlus);
        setDistributionCounter(R.id.btnPlusRusf, R.id.btnMinusRusf, R.id.Rusf, R.id.QuantityRusf);
        setDistributionCounter(R.id.btnPlusVegetableOil, R.id.btnMinusVegetableOil, R.id.VegetableOil, R.id.QuantityVegetableOil);
    }

    // set ben info under distribution date
    private void setBenInfo(String BenId) {
        // Session, status and age are looked up for the date in the form, so the same beneficiary
        // can give different results on different dates.
        SessionAndMeasurementInfo sessionInfo = benValidator.todaySessionAndMeasurementInfo(BenId, dt.dateTime.sqliteDateFromString(getDistributionDate()));
        setSessionAndAge(sessionInfo);
        showBenInfo(String.valueOf(sessionInfo.getBenTypeId()));
        // BenStatus and InCare are enabled only around the set calls and then left disabled, so
        // their values come from the session lookup, not from the user.
        dt.ui.spinner.enable(R.id.BenStatus, true);
        dt.ui.spinner.enable(R.id.InCare, true);
        dt.ui.spinner.set(R.id.BenStatus,String.valueOf(sessionInfo.getBenStatus()));
        dt.ui.spinner.set(R.id.InCare,String.valueOf(sessionInfo.getInCare()));
        dt.ui.spinner.enable(R.id.BenStatus, false);
        dt.ui.spinner.enable(R.id.InCare, false);

        // The suggested items depend on the beneficiary type and in-care value just read, so this
        // must come after the lookup.
        updateCheckBox(sessionInfo.getBenTypeId(), sessionInfo.getInCare());
    }

    /**
     * Fills the attended-session spinner (left disabled) and the age field from the session info;
     * loadRecord uses it without changing the status spinners.
     */
    private void setSessionAndAge(SessionAndMeasurementInfo sessionInfo) {
        dt.ui.spinner.enable(R.id.AttendSession, true);
        dt.ui.spinner.set(R.id.AttendSession,String.valueOf(sessionInfo.getAttendSession()));
        dt.ui.spinner.enable(R.id.AttendSession, false);
        dt.ui.editText.set(R.id.AgeInMonth, sessionInfo.getAgeInMonth()+"");
    }

    /**
     * Type is compared as a string because loadRecord passes the model's stored value and
     * setBenInfo passes String.valueOf of an int; types 3 and 4 show the mother section and any
     * other value, even empty, shows the child section.
     */
    private void showBenInfo(String BenType) {
        LinearLayout childLayout = dt.ui.linearLayout.getRes(R.id.child_layout);
        LinearLayout motherLayout = dt.ui.linearLayout.getRes(R.id.mother_layout);

        if(BenType.equals("3") || BenType.equals("4")){
            childLayout.setVisibility(View.GONE);
            motherLayout.setVisibility(View.VISIBLE);
        }else {
            childLayout.setVisibility(View.VISIBLE);
            motherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all four item checkboxes, then checks the ones suggested for this type and in-care
     * value; for example type 3 with inCare 2 checks WsbPlus and VegetableOil, and type 1 with
     * inCare 2 checks only Rusf.
     */
    private void updateCheckBox(int benTypeId, int inCare) {
        // check item for ben type and inCare
        int[] checkBoxId = {R.id.WsbPlus, R.id.WsbPlusPlus, R.id.Rusf, R.id.VegetableOil};

        //reset
        for (int i = 0; i < checkBoxId.length; i++) {
            dt.ui.checkbox.set(checkBoxId[i], false);
        }
        // for mother
        if (benTypeId == 3 || benTypeId == 4) {
            // For types 3 and 4, any in-care value other than 1 or 2 leaves every item unchecked.
            if (inCare == 1 || inCare == 2) {

                dt.ui.checkbox.set(checkBoxId[0], true);

                dt.ui.checkbox.set(checkBoxId[3], true);
            }
        }else if(benTypeId == 1 || benTypeId == 2)
            {
                // For types 1 and 2 the in-care value picks one item: 1 gives WsbPlusPlus and 2
                // gives Rusf; types outside 1 to 4 get nothing.
                if (inCare == 1) {
                    dt.ui.checkbox.set(checkBoxId[1], true);
                }else if(inCare == 2){
                    dt.ui.checkbox.set(checkBoxId[2], true);
            }
        }

    }

    /**
     * Quantities only change while the item's checkbox is checked, and unchecking clears the
     * quantity, so a saved quantity is only present for checked items.
     */
    private void setDistributionCounter(final int plusBtn, final int minusBtn, final int checkItem, final int qty) {

        dt.ui.checkbox.onChange(checkItem, new Ux.onChangeListener() {
            @Override
            public void onChange(boolean isChecked) {
                // Unchecking empties the quantity and turns focus off for it; checking turns focus
                // on and fills the item's default amount.
                if (isChecked == false) {
                    dt.ui.editText.clear(qty);
                    dt.ui.editText.focus(qty, false);
                } else {
                    dt.ui.editText.focus(qty, true);

                    if (checkItem == R.id.WsbPlus) {
                        dt.ui.editText.set(qty, "3.15");
                    }
                    if (checkItem == R.id.WsbPlusPlus) {
                        dt.ui.editText.set(qty, "6");
                    }
                    if (checkItem == R.id.Rusf) {
                        dt.ui.editText.set(qty, "1.4");
                    }
                    if (checkItem == R.id.VegetableOil) {
                        dt.ui.editText.set(qty, "0.28");
                    }
                }
            }
        });

        // Plus rounds a value without ".5" or ".0" up to a whole number, otherwise it adds 0.5;
        // for example "3.15" becomes 4.0, then 4.5, then 5.0, and an empty field becomes 0.0.
        dt.ui.button.getRes(plusBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dt.ui.checkbox.get(checkItem)==true) {
                    // Starts at 0.0 so an empty quantity field is written back as "0.0" and not
                    // parsed.
                    Double qtyValue = 0.0;
                    if (!TextUtils.isEmpty(dt.ui.editText.get(qty)))
                        if (!dt.ui.editText.get(qty).contains(".5") && !dt.ui.editText.get(qty).contains(".0"))
                            qtyValue = Math.ceil(Double.parseDouble(dt.ui.editText.get(qty)));
                        else
                            qtyValue = Double.parseDouble(dt.ui.editText.get(qty)) + 0.5;

                    // String.valueOf on a Double always writes a decimal part, such as "4.0", so
                    // the next press takes the half-step branch.
                    dt.ui.editText.set(qty, String.valueOf(qtyValue));
                }
            }
        });
        // Minus rounds a value without ".5" or ".0" down to a whole number, otherwise it subtracts
        // 0.5 unless the value is already 0.0; for example "6" becomes 6.0, then 5.5, and "0.0"
        // stays 0.0.
        dt.ui.button.getRes(minusBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dt.ui.checkbox.get(checkItem)) {
                    Double qtyValue = 0.0;
                    if (!TextUtils.isEmpty(dt.ui.editText.get(qty)))
                        if (!dt.ui.editText.get(qty).contains(".5") && !dt.ui.editText.get(qty).contains(".0"))
                            qtyValue = Math.floor(Double.parseDouble(dt.ui.editText.get(qty)));
                        else {
                            qtyValue = Double.parseDouble(dt.ui.editText.get(qty));
                            if (qtyValue != 0.0)
                                qtyValue = qtyValue - 0.5;
                        }

                    dt.ui.editText.set(qty, String.valueOf(qtyValue));
                }
            }
        });

    }

    /**
     * Loads a saved distribution for editing: fills the form from the model, restores the
     * fingerprint, ben fields, session and age, then locks the ID and QR scan so the record stays
     * tied to its beneficiary.
     */
    public void loadRecord(String recId) {
        // Set before the query so later validation leaves this record out of its counts even if
        // nothing is found.
        mMasterRecordId = recId;
        dt.ui.fab.setImage(R.id.mSaveMaster, R.drawable.ic_action_done_all);
        // recId is escaped as an SQL literal, and only the first match is used if several rows
        // come back.
        Distribution[] listRecord = repo.get("RecordId = " + DatabaseUtils.sqlEscapeString(recId), "", Distribution[].class);
        if (listRecord.length > 0) {
            getCommonModelValues(listRecord[0]);
            // The saved fingerprint is kept in the field so a save without a new scan writes the
            // same fingerprint back.
            fingerString = listRecord[0].getBenFingerImage();
            validateFingerImage(fingerString, R.id.FingerImage);
            // Converts the stored date to the display format before the mapper copies it into the
            // form.
            dt.tools.setFineFormatDate(listRecord[0], new String[]{"DistributionDate"});
            dt.mapper.UIFromModel(listRecord[0]);
            // Re-creates the time picker so it shows the saved time instead of the current one.
            dt.dateTime.timePicker(R.id.DistributionTime, false, "05:00 pm", "09:00 am",listRecord[0].getDistributionTime());

            // A view id of 0 is passed here because BenId was already filled from the saved record
            // by the mapper.
            benValidator.getBen(listRecord[0].getBenId(), 0, new String[]{"Gender", "DeliveryDate", "DateOfBirth", "EDDDate",
                    "AgeInMonth"}, null);

            // Status and in-care spinners keep the saved values from the mapper; only session and
            // age are refreshed for the saved date.
            setSessionAndAge(benValidator.todaySessionAndMeasurementInfo(listRecord[0].getBenId(), dt.dateTime.sqliteDateFromString(listRecord[0].getDistributionDate())));
            showBenInfo(listRecord[0].getBenTypeId());

            dt.ui.spinner.enable(R.id.BenStatus, false);
            dt.ui.spinner.enable(R.id.InCare, false);

            dt.ui.editText.enable(R.id.BenId, false);
            dt.ui.button.getRes(R.id.qrScan).setEnabled(false);
        }
    }

    // getter

    private String getBenId() {
        // Returns the trimmed ID only when it has exactly 18 characters, otherwise an empty
        // string, so callers can treat "" as no usable ID.
        String value = dt.ui.editText.get(R.id.BenId).trim();
        return TextUtils.isEmpty(value) || value.length() != 18 ? "" : value;
    }

    /**
     * Gives 0 when no type is selected; Integer.parseInt throws on any other non-numeric value.
     */
    private int getBenTypeId() {
        String value = dt.ui.spinner.getValue(R.id.BenTypeId);
        return !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
    }

    /**
     * Gives 0 for an empty age field.
     */
    private int getAgeInMonth() {
        String value = dt.ui.editText.get(R.id.AgeInMonth).trim();
        return !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
    }

    /**
     * Gives "" when the date field is empty.
     */
    private String getDistributionDate() {
        String value = dt.ui.editText.get(R.id.DistributionDate);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // validation

    private void validationPacket(final int operationType, final String recId) {
        // The required-field rules are set again on each save before isValid reads them.
        configureMasterValidation();
        // On failure the form scrolls to the top so the first invalid field can be seen.
        if (dt.validation.isValid())
            historicalValidation(operationType, recId);
        else
            // for scrolling to first index
            scrollView.scrollTo(0, 0);
    }

    /**
     * BenName, BenId, DistributionDate and DistributionTime must not be empty, and each gets its
     * own message built from two strings.
     */
    private void configureMasterValidation() {
        dt.validation.setEditTextIsNotEmpty(new String[]{"BenName", "BenId", "DistributionDate", "DistributionTime"},
                new String[]{dt.gStr(R.string.ben_name) + " " + dt.gStr(R.string.save), dt.gStr(R.string.ben_id) + " " + dt.gStr(R.string.save),
                        dt.gStr(R.string.distribution_date) + " " + dt.gStr(R.string.save), dt.gStr(R.string.distribution_time) + " " + dt.gStr(R.string.save)});
    }

    /**
     * Runs in order: applicability, then session status, then item intervals, then duplicate
     * checks; the first two end the save with a warning, while an interval problem only asks for
     * confirmation.
     */
    private void historicalValidation(final int operationType, final String recId) {
        // A non-empty message from isBenApplicable stops the save at once.
        String message = benValidator.isBenApplicable(dt.ui.editText.get(R.id.BenId));
        if (TextUtils.isEmpty(message))
            message = isBenValid(dt.ui.editText.get(R.id.BenId));
        else {
            dt.alert.showWarningWithOneButton(message);
            return;
        }
        if (TextUtils.isEmpty(message)) {

            // The interval message is only a caution; the user can confirm and the chain goes on
            // to duplicateChecking.
            message = isDistributionValid(operationType);
            if (!TextUtils.isEmpty(message)) {
                // The prompt text joins the interval message with a line asking whether to go
                // ahead anyway.
                dt.alert.showWarning(message + "\n" + dt.gStr(R.string.give_this_term));
                dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                    @Override
                    public void onAlertClick(boolean isCancel) {
                        // Saving goes on when isCancel is false, the same convention the update prompt
                        // in addOrUpdateMaster uses for "ok".
                        if (!isCancel)
                            duplicateChecking(operationType, recId);
                    }
                });
            } else
                duplicateChecking(operationType, recId);
        } else
            dt.alert.showWarning(message);
    }

    /**
     * Returns a blocking message when the session info shows BenStatus 0 or 3, and the 3 message
     * wins if both checks were to match; an empty result lets the save go on.
     */
    private String isBenValid(String benId) {
        String message = "";
        // Uses the date in the form, so the check matches the day being recorded, not the current
        // day.
        SessionAndMeasurementInfo todaySessionInfo = benValidator.todaySessionAndMeasurementInfo(benId, dt.dateTime.sqliteDateFromString(getDistributionDate()));

        if (todaySessionInfo.getBenStatus() == 0)
            message = dt.gStr(R.string.today_no_gmp);
        if (todaySessionInfo.getBenStatus() == 3)
            message = dt.gStr(R.string.otp_referred);
        // For types 1 and 2 with no attended session, an error is shown, but the returned message
        // is left unchanged.
        if (todaySessionInfo.getBenTypeId() == 1 || todaySessionInfo.getBenTypeId() == 2) {
            if (todaySessionInfo.getAttendSession() == 0)
                dt.msgError(dt.gStr(R.string.today_no_session));
        }

        return message;
    }

    /**
     * Returns a caution when a checked item does not fit the in-care value or the type; every
     * match writes the same text, so the result is either that text or empty.
     */
    public String ifFoodNotApplicable(int benType, int inCare) {
        //for inCare
        Integer[] checkBoxIds = new Integer[]{R.id.WsbPlus, R.id.WsbPlusPlus, R.id.Rusf, R.id.VegetableOil};
        String cautionMessage = "";
        // For example type 1 with inCare 1 and Rusf checked matches the in-care check for Rusf,
        // because inCare is not 2, and yields the caution.
        for (int i = 0; i < checkBoxIds.length; i++) {

            if (dt.ui.checkbox.get(checkBoxIds[i]) && checkBoxIds[i] == R.id.WsbPlusPlus && inCare != 1)
                cautionMessage = dt.gStr(R.string.food_not_applicable) + "\n" + dt.gStr(R.string.want_to_distribute);

            if (dt.ui.checkbox.get(checkBoxIds[i]) && checkBoxIds[i] == R.id.Rusf && inCare != 2)
                cautionMessage = dt.gStr(R.string.food_not_applicable) + "\n" + dt.gStr(R.string.want_to_distribute);

            if (dt.ui.checkbox.get(checkBoxIds[i]) && (checkBoxIds[i] == R.id.Rusf || checkBoxIds[i] == R.id.WsbPlusPlus) && (benType == 3 || benType == 4))
                cautionMessage = dt.gStr(R.string.food_not_applicable) + "\n" + dt.gStr(R.string.want_to_distribute);

            if (dt.ui.checkbox.get(checkBoxIds[i]) && (checkBoxIds[i] == R.id.WsbPlus || checkBoxIds[i] == R.id.VegetableOil) && (benType == 1 || benType == 2))
                cautionMessage = dt.gStr(R.string.food_not_applicable) + "\n" + dt.gStr(R.string.want_to_distribute);
        }
        return cautionMessage;
    }

    /**
     * Counts rows for the same beneficiary and date, leaving out recId; a new entry passes "", so
     * no saved row is left out.
     */
    private void duplicateChecking(final int operationType, final String recId) {
        String message = "";
        // Dates are stored in SQLite format, so the form date is converted before it is compared.
        String distDate = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DistributionDate));

        // Every value in the query is escaped with sqlEscapeString before it is joined in.
        String whereCondition = " where BenId = " + DatabaseUtils.sqlEscapeString(dt.ui.editText.get(R.id.BenId)) + " and DistributionDate = " +
                DatabaseUtils.sqlEscapeString(distDate) + " and RecordId <> " + DatabaseUtils.sqlEscapeString(recId);

        // The count leaves out the record being edited when updating.
        int count = (int) repo.getRecordCount(whereCondition);
        // Both modes block any other row for this beneficiary and date.
        if (operationType == 1) {
            if (count > 0) message = dt.gStr(R.string.data_same_date_exist);
        } else {
            if (count > 0) message = dt.gStr(R.string.data_same_date_exist);
        }

        // A duplicate ends the save; otherwise the food-applicability caution may ask for
        // confirmation before the add or update.
        if (TextUtils.isEmpty(message)) {
            // Both spinners must hold numeric values here, since Integer.parseInt throws on empty
            // text.
            String cautionMessage = ifFoodNotApplicable(Integer.parseInt(dt.ui.spinner.getValue(R.id.BenTypeId)), Integer.parseInt(dt.ui.spinner.getValue(R.id.InCare)));
            if (!TextUtils.isEmpty(cautionMessage)) {
                dt.alert.showWarning(cautionMessage);
                dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                    @Override
                    public void onAlertClick(boolean isCancel) {
                        // Here too, a false isCancel confirms distributing despite the caution, and
                        // goes on to add or update.
                        if (!isCancel)
                            if (operationType == 1)
                                addMaster();
                            else
                                updateMaster(recId);
                    }
                });
            } else if (operationType == 1)
                addMaster();
            else
                updateMaster(recId);
        } else
            dt.alert.showWarning(message);
    }

    /**
     * Blocks the save when no item is checked; otherwise it returns a message for a checked item
     * still inside its interval; when several match, the last one checked wins.
     */
    public String isDistributionValid(int operationType) {
        String message = "";

        if (!dt.ui.checkbox.get(R.id.WsbPlus) && !dt.ui.checkbox.get(R.id.WsbPlusPlus) &&
                !dt.ui.checkbox.get(R.id.Rusf) && !dt.ui.checkbox.get(R.id.VegetableOil))
            message = dt.gStr(R.string.distribution_selection_validation);
        else {
            // WsbPlus, Rusf and VegetableOil use a 14-day window and WsbPlusPlus a 28-day window.
            if (dt.ui.checkbox.get(R.id.WsbPlus) && itemInUse(14, "WsbPlus", operationType))
                message = "WSP+ " + dt.gStr(R.string.rusf_date_validation);

            if (dt.ui.checkbox.get(R.id.WsbPlusPlus) && itemInUse(28, "WsbPlusPlus", operationType))
                message = "WSP++ " + dt.gStr(R.string.wsb_date_validation);

            if (dt.ui.checkbox.get(R.id.Rusf) && itemInUse(14, "Rusf", operationType))
                message = "RUSF " + dt.gStr(R.string.wsb_date_validation);

            if (dt.ui.checkbox.get(R.id.VegetableOil) && itemInUse(14, "VegetableOil", operationType))
                message = "Vegetable Oil " + dt.gStr(R.string.rusf_date_validation);
        }
        return message;
    }

    /**
     * Tells whether this beneficiary already got the item in the window from day days before the
     * distribution date up to that date, ends included, leaving out the record being edited.
     */
    private boolean itemInUse(int day, String columnName, int operationType) {
        int count;
        try {
            // The date is converted to SQLite format so it compares with stored values and can be
            // shifted by datePlusMinus.
            String distDate = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.DistributionDate));

            // columnName is joined in without escaping, so it must be one of the fixed item column
            // names the callers pass.
            String whereCondition = " where BenId = " + DatabaseUtils.sqlEscapeString(dt.ui.editText.get(R.id.BenId)) + " and " + columnName + " = 1 and DistributionDate BETWEEN "
                    + DatabaseUtils.sqlEscapeString(dt.dateTime.datePlusMinus(distDate, DateTimeManager.Formula.MINUS, day, 0, 0)) + " AND " + DatabaseUtils.sqlEscapeString(distDate)
                    + " and RecordId <> " + DatabaseUtils.sqlEscapeString(mMasterRecordId);

            // Any failure, whether in parsing the date or in the query, is treated as the item
            // being in use, so the caution is shown instead of silently allowing it.
            count = (int) repo.getRecordCount(whereCondition);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }

        // Any matching row means the item is still in use. On update, the record being edited is
        // left out of the count.
        if (operationType == 1)
            if (count > 0)
                return true;
            else
                return false;
        else if (count > 0)
            return true;
        else
            return false;

    }


    // add or update master for save************************************************************************
    public void addOrUpdateMaster(View view) {

        // mMasterRecordId decides which callback runs: AddRecord for a new entry or UpdateRecord
        // with the record id.
        RecordsAddUpdate(mMasterRecordId, new RecordOperation() {
            // validate and add a new record
            @Override
            public void AddRecord() {
                // Operation type 1 means add; the empty recId makes the duplicate check leave no
                // row out.
                validationPacket(1, "");
            }

            // validate and update an existing record
            @Override
            public void UpdateRecord(long recId) {
                // Set again from the callback id so itemInUse leaves out the correct record during
                // update validation.
                mMasterRecordId = String.valueOf(recId);
                // show alert dialog before update with message
                dt.alert.showWarning(dt.gStr(R.string.update_warning_message));
                // Confirming runs validation as operation type 2; cancelling drops the edit and
                // opens the distribution list.
                dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                    @Override
                    public void onAlertClick(boolean isCancel) {

                        // if click ok then update data
                        if (!isCancel)
                            validationPacket(2, String.valueOf(recId));
                            // else back to distribution list
                        else
                            call(DistributionListActivity.class, "");
                    }
                });
            }
        });
    }

    // insert distribution record to database
    public void addMaster() {
        // The mapper builds the model from the form, then common values are set before the date is
        // changed to SQL format.
        Distribution model = dt.mapper.ModelFromUI(new Distribution());
        setCommonModelValues(model, true);
        // set sql date format
        dt.tools.setSqlDate(model, new String[]{"DistributionDate"});
        // The fingerprint is not a form field, so it is set on the model directly.
        model.setBenFingerImage(fingerString);
        // The record is stored locally first, then sent over the socket, then the discharge check
        // runs.
        repo.add(model);
        socketManager.updateRemote("*",model);
        doDischarge();

        // Returns to the list with a success message after both the save and the discharge check.
        super.callOnSuccess(DistributionListActivity.class, dt.gStr(R.string.successfully_data_inserted));
    }

    // update distribution record
    public void updateMaster(String recordId) {
        // Same steps as addMaster, except the model keeps the edited RecordId and updates the row
        // with that id.
        Distribution model = dt.mapper.ModelFromUI(new Distribution());
        setCommonModelValues(model, true);
        // set sql date format
        dt.tools.setSqlDate(model, new String[]{"DistributionDate"});
        // recordId must be the numeric RecordId. Long.parseLong throws on anything else.
        model.setRecordId(Long.parseLong(recordId));
        model.setBenFingerImage(fingerString);
        // The record id is passed as a bound argument, not joined into the where clause.
        repo.update(model, "RecordId = ?", new String[]{recordId});
        socketManager.updateRemote("*",model);
        doDischarge();

        super.callOnSuccess(DistributionListActivity.class, dt.gStr(R.string.update_finish));
    }

    // discharge the ben when a discharge of an applicable type is found
    private void doDischarge() {
        // Uses the validated ID and date in the form; the returned model has no discharge date
        // when no discharge applies.
        Discharge model = dischargeManager.dischargeType(getBenId(), R.id.DistributionDate);
        if (model.getDischargeDate() != null) {
            // Skips a discharge of the same type already recorded for this beneficiary on this
            // date, so saving again does not repeat it.
            if (!dischargeManager.hasSameDischarge(getBenId(), dt.dateTime.sqliteDateFromString(getDistributionDate()), model.getDischargeType())) {
                String disType = model.getDischargeType();
                boolean isOk = false;
                // Only these discharge type codes are applied here; any other type found is left
                // alone.
                if (disType.equals("1") || disType.equals("2") || disType.equals("3") || disType.equals("7")
                        || disType.equals("9") || disType.equals("16")) {
                   isOk = true;
                }
                if (isOk) {
                    // The discharge is saved locally, sent over the socket, then the member record
                    // is updated for the discharge type.
                    dischargeManager.discharge(model); //  discharge under existing database
                    socketManager.updateRemote("*", model); // send discharge information to service

                    // update mis data
                    MemberInfo memberInfo = dischargeManager.updateMemberInfo(getBenId(), model.getDischargeType());
                    // A null BenName is taken to mean no member was updated, so nothing is sent.
                    if (memberInfo.getBenName() != null)
                        socketManager.updateRemote("*", memberInfo);
                }
            }
        }
    }

    // fingerPrint check and Code

    // CallFinger method call
    public void fingerScan(View view) {
        // Any failure while starting the scanner is shown as a finger-not-ready message instead of
        // being thrown.
        try {
            fingerScan();
        } catch (Exception e) {
            e.printStackTrace();
            dt.msgError(dt.gStr(R.string.finger_not_ready));
        }
    }

    // Create finger method
    public void fingerScan() {
        // The current fingerprint is handed to the scanner; an empty result keeps the earlier
        // capture.
        fpOperation.initUi(fingerString, new FPOperation.onFingerResult() {
            @Override
            public void onResult(String fingerImg) {
                if (!TextUtils.isEmpty(fingerImg)) {
                    fingerString = fingerImg;
                    validateFingerImage(fingerString, R.id.FingerImage);
                }
            }
        });
    }

    // Set Image on Verity
    public void validateFingerImage(String fingerString, int imageId) {
        // More than 10 characters counts as a captured fingerprint and shows the found icon with
        // an animation; shorter or empty data shows the missing icon.
        if (fingerString.length() > 10) {
            Animation animation = AnimationUtils.loadAnimation(dt.c, R.anim.grow_up_bounce);
            ImageView imageView = dt.ui.imageView.getRes(imageId);
            imageView.startAnimation(animation);
            imageView.setBackgroundResource(R.drawable.ic_fingerprint_found);
        } else
            dt.ui.imageView.getRes(imageId).setBackgroundResource(R.drawable.ic_fingerprint_missing);
    }


    // QR Scaner************************************************************************************************

    public void qrScan(View view) {
        try {
            // Starts the zxing scan; its result comes back through onActivityResult.
            dt.qr.initQrCode();
        } catch (Exception e) {
            e.printStackTrace();
            dt.msgError(dt.gStr(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // request code of the zxing scan intent
        if (requestCode == IntentIntegrator.REQUEST_CODE) {

            // Results for other request codes are ignored here.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {

                // A null or empty scan result, and a code with no local beneficiary name, all fall
                // back to a socket request for the beneficiary.
                String qrCode = dt.qr.getStringObject(scanResult);
                if (qrCode != null) {
                    if (!TextUtils.isEmpty(qrCode)) {

                        MemberInfo benInfo = benValidator.getBen(qrCode, R.id.BenId, new String[]{"BenId","BenName", "Gender", "BenTypeId", "DeliveryDate", "DateOfBirth",
                                "EDDDate", "AgeInMonth"}, null);
                        // The scanned code is written to BenId whether or not a local beneficiary
                        // is found, so the socket request and later validation use it.
                        dt.ui.editText.set(R.id.BenId, qrCode);
                        if (benInfo.getBenName() != null) {
                            if (!TextUtils.isEmpty(benInfo.getBenName()))
                                setBenInfo(benInfo.getBenId());
                            else
                                socketManager.getData("Distribution", R.id.BenId, R.id.DistributionDate);
                        } else
                            socketManager.getData("Distribution", R.id.BenId, R.id.DistributionDate);
                    } else
                        socketManager.getData("Distribution", R.id.BenId, R.id.DistributionDate);
                } else
                    socketManager.getData("Distribution", R.id.BenId, R.id.DistributionDate);
            }
        }
    }

    // OnClick method create*************************************************************************************

    @Override
    protected void onOptionsItemClick(MenuItem item) {
        // The geo item opens the location selector and the connect item opens the socket
        // connection; other items are ignored.
        int i = item.getItemId();
        if (i == R.id.action_geo) {
            super.inflateGeo(false);
        } else if (i == R.id.action_connect) {
            socketManager.connectSocket();
        }
    }


    // back method and  menu Create*****************************************************************************

    @Override
    protected int onOptionsMenuInflate() {
        // Uses the shared main page menu, which has the geo and connect items handled above.
        return (R.menu.main_page_menu);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the distribution list with an empty extra, so the list shows no record
        // preselected.
        call(DistributionListActivity.class, "");
    }
}
