/*
 * Android screen that creates or edits one member record held in a local repository, with QR
 * printing and QR lookup. onCreate wires the geo, menu and socket hooks and builds the form. It
 * then either loads the record whose id came in the launch extra, or restores the saved geo
 * selection and proposes a new BenId. Changes to the beneficiary type, dates and ages keep
 * dependent fields and layouts in step. Saving runs required-field checks, then cross-field checks
 * in validationWarning, then addMaster or updateMaster, and pushes the model through
 * socketManager. mMasterRecordId is shared state: empty means a new record, and a record id means
 * an update.
 */
package britevo.response.savethechildren.bangladesh.activities.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import base.library.droidTool.bluetooth.DroidTooth;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.dtlib.Ux;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.settings.SettingsActivity;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.utils.manager.BenValidator;
import britevo.response.savethechildren.bangladesh.utils.manager.DynamicDataLoad;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class MemberInfoActivity extends BaseActivity<MemberInfo> {
    /**
     * Every local read and write goes through this repository, bound to the MemberInfo table by
     * the template instance.
     */
    Repository<MemberInfo> repo = new Repository<>(this, new MemberInfo());
    /**
     * Empty while registering a new member. loadRecord and the update callback set it, and
     * clearMaster resets it. The geo listener reads it to decide whether to regenerate BenId, and
     * addOrUpdateMaster passes it to RecordsAddUpdate to choose between add and update.
     */
    String mMasterRecordId = "";
    /**
     * Fields wiped by clearMaster when a scanned or socket-found member replaces whatever the form
     * held.
     */
    int[] clearAllId = new int[]{
            R.id.BenId, R.id.BenName, R.id.Gender, R.id.DateOfBirth,
            R.id.BenTypeId, R.id.DeliveryDate, R.id.EDDDate, R.id.RegistrationDate, R.id.AgeInYear, R.id.AgeInMonth, R.id.LMPDate,
            R.id.FamilyCountNo, R.id.GFDId, R.id.NId, R.id.BirthId, R.id.Remarks, R.id.HusbandName, R.id.MotherName, R.id.FatherName,
            R.id.Disability, R.id.Active,
            R.id.BlockId, R.id.ScopeId, R.id.MOHAId
    };
    /**
     * Sections shown or hidden by the BenTypeId listener; currentAgeAndDOB reads the year and
     * month visibility to pick which age drives the date of birth.
     */
    LinearLayout monthLayout,
            yearLayout,
            lmpLayout,
            fatherMotherLayout,
            deliveryLayout;
    NestedScrollView scrollView;
    /**
     * Feeds the camp spinner and the initial unfiltered block spinner; configData below feeds the
     * block list rebuilt on each camp change.
     */
    DynamicDataLoad dynamicDataLoad;
    LinearLayout admissionMonthLayout;
    LinearLayout admissionYearLayout;
    RadioGroup radioGroup;
    DynamicDataLoad configData;
    BenValidator benValidator;
    /**
     * Shared QR bitmap: QRPrint fills it on a background thread, showQR checks it, and the print
     * button resizes it.
     */
    Bitmap bmp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        super.register(this, R.string.registration);
        // Created before the geo listener is registered, because that listener uses it to rebuild
        // the camp spinner.
        dynamicDataLoad = new DynamicDataLoad(dt);
        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                // Stores the connect menu item under a global key before asking socketManager to
                // refresh its indicator, so the item must exist when the menu is inflated.
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });
        configData = new DynamicDataLoad(dt);
        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
                // A new geo selection changes which camps apply, so the camp spinner is rebound
                // with the four current geo codes.
                dt.ui.spinner.bind(R.id.CampId, dynamicDataLoad.getCampSpinner(geoManager.getDistrictCode(),geoManager.getUpazilaCode(),geoManager.getUnionCode(),geoManager.getVillageCode()));
                // Only new records get a fresh BenId, because the id embeds the geo code; an
                // edited record keeps its stored id.
                if (mMasterRecordId.isEmpty()) {
                    setBenId();
                }
            }
        });
        benValidator = new BenValidator(dt, geoManager);
        // Must be built before initUI, because initListener registers a data listener on
        // socketManager.
        socketManager = new SocketManager(benValidator, socketHelper);
        initUI();
        // A non-empty extra is the RecordId of a member to edit.
        if (!dt.extra().isEmpty()) {
            loadRecord(dt.extra());
        } else {
            // Restores the last chosen district, upazila, union, village and center from
            // preferences when a district was saved.
            if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode"))) {
                super.setGeoValue(dt.pref.getString("DistrictCode"),
                        dt.pref.getString("UpazilaCode"),
                        dt.pref.getString("UnionCode"),
                        dt.pref.getString("VillageCode"),
                        dt.pref.getString("CenterId"));
            }
            // Proposes an id even when no geo was restored; setBenId then uses whatever codes
            // geoManager currently holds.
            setBenId();
        }
    }

    private void setBenInfo(MemberInfo model) {
        // Wipes the form and mMasterRecordId before loading, so fields absent from the found
        // record don't keep values from the previous one.
        clearMaster(clearAllId);
        loadRecord(String.valueOf(model.getRecordId()));
    }

    private void setBenId() {
        // Fallback when this device has no record in the current village: geo code, then DeviceId,
        // then "00001". For example, geo "1234" and device "07" give "12340700001".
        String defaultId = geoManager.getGeoCode() + dt.pref.getString("DeviceId") + "00001";
        String whereClause = " where "
                + "DistrictCode = '" + geoManager.getDistrictCode() + "' and "
                + "UpazilaCode ='" + geoManager.getUpazilaCode() + "' and "
                + "UnionCode ='" + geoManager.getUnionCode() + "' and "
                + "VillageCode ='" + geoManager.getVillageCode() + "' And "
                + "DeviceId = '" + dt.pref.getString("DeviceId") + "'";

        // SQLite returns one row for the aggregate even when nothing matches, with a null BenId.
        // Otherwise the row holds the largest numeric BenId plus one, so 12340700005 becomes
        // 12340700006.
        MemberInfo[] maxId = repo.getAllWithPreClause(" max(cast(BenId as int))+1 BenId ", whereClause, "", MemberInfo[].class);
        // A missing row or a null or empty value falls back to defaultId.
        String benId = (maxId != null && maxId.length > 0) && maxId[0].getBenId() != null && !TextUtils.isEmpty(maxId[0].getBenId()) ? maxId[0].getBenId() : defaultId;
        dt.ui.editText.set(R.id.BenId, benId);
    }


    private void initUI() {
        scrollView=(NestedScrollView)findViewById(R.id.scrollView);
        // Registers the shared date-set callback before the pickers below are configured.
        initDateListener();
        admissionMonthLayout = dt.ui.linearLayout.getRes(R.id.admissionMonthLayout);
        admissionYearLayout = dt.ui.linearLayout.getRes(R.id.admissionYearLayout);
        monthLayout = dt.ui.linearLayout.getRes(R.id.monthLayout);
        yearLayout = dt.ui.linearLayout.getRes(R.id.yearLayout);
        lmpLayout = dt.ui.linearLayout.getRes(R.id.lmpLayout);
        deliveryLayout = dt.ui.linearLayout.getRes(R.id.deliveryLayout);
        fatherMotherLayout = dt.ui.linearLayout.getRes(R.id.fatherMotherLayout);
        initListener();
        dt.dateTime.datePicker(R.id.RegistrationDate, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.getCurrentDate(), R.string.hint_date);
        dt.dateTime.datePicker(R.id.DateOfBirth, false, dt.dateTime.getCurrentDate(), "", "", R.string.hint_date);
        dt.dateTime.datePicker(R.id.EDDDate, true, "", "", "", R.string.hint_date);
        dt.dateTime.datePicker(R.id.DeliveryDate, true, "", "", "", R.string.hint_date);
        dt.dateTime.datePicker(R.id.LMPDate, true, dt.dateTime.getCurrentDate(), "", "", R.string.hint_date);
        dt.ui.spinner.bind(R.id.Gender, SpinnerData.gender);
        dt.ui.spinner.bind(R.id.BenTypeId, SpinnerData.benType);
        dt.ui.spinner.bind(R.id.Active, SpinnerData.activeness);

        // Installs the camp-change hook with no block to preselect; loadRecord installs it again
        // with the saved block.
        cascadeBlockId("");
        // Initial block list before any camp is chosen, built with an empty camp filter.
        dt.ui.spinner.bind(R.id.BlockId,dynamicDataLoad.getBlockSpinner(""));
        dt.ui.spinner.setTitle(R.id.BlockId,dt.gStr(R.string.sub_block_name)+" "+dt.gStr(R.string.select));

        dt.ui.spinner.bind(R.id.CampId, dynamicDataLoad.getCampSpinner(geoManager.getDistrictCode(),geoManager.getUpazilaCode(),geoManager.getUnionCode(),geoManager.getVillageCode()));

        // Registers the checklist under the key "Disability"; the dialog, loadRecord, addMaster
        // and updateMaster all address it by that key.
        dt.ui.listView.checkList.set("Disability", ChecklistData.getRegAutismCheckList());
        dt.ui.editText.onClick(R.id.Disability, new Ux.onEditTextClickListener() {
            @Override
            public void onClick(View view) {
                // Save writes the selected labels into the field. Delete clears both the selection
                // and the field, so the stored codes and the visible text stay in step.
                View autismTypeView = dt.ui.modal.showModal(R.layout.dialog_multi_check_3, dt.gStr(R.string.autism_type), dt.gStr(R.string.save), dt.gStr(R.string.delete), new Ux.onModalPositiveButtonClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dt.ui.editText.set(R.id.Disability, dt.ui.listView.checkList.getSelectedText("Disability"));
                    }
                }, new Ux.onModalNegativeButtonClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dt.ui.listView.checkList.clearSelectedIndex("Disability");
                        dt.ui.editText.set(R.id.Disability, "");

                    }
                });
                // Binds the registered checklist to the recycler view inside the dialog that was
                // just inflated, so it must run after showModal returns.
                dt.ui.listView.checkList.setRecyclerView("Disability", (RecyclerView) autismTypeView.findViewById(R.id.mMultiCheck3RecyclerView), 2);
            }
        });

        // Must be set before getRadioGroupData or setRadioGroupData run, and loadRecord calls the
        // latter.
        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
    }

    private void cascadeBlockId(final String value) {
        // On each camp change the block spinner is rebound with that camp's blocks, and value is
        // passed as the block to keep selected. loadRecord supplies the saved BlockId here so the
        // stored block survives the rebind.
        dt.ui.spinner.onChange(R.id.CampId, new Ux.onSpinnerChangeListener() {
            @Override
            public void onChange(AdapterView<?> parent, View view, int position, long id) {
                dt.ui.spinner.cascadeBind(R.id.BlockId, value, configData.getBlockSpinner(dt.ui.spinner.getValue(R.id.CampId)));
            }
        });
    }

    private void initDateListener() {

        // One callback serves every picker, so it branches on which EditText fired.
        dt.dateTime.DateSetResponseListener(new DateTimeManager.onDateSetListener() {
            @Override
            public void onDateSet(String date, EditText editText) {
                String dateSql = "";
                if (!TextUtils.isEmpty(date)) {
                    String dateParts[] = date.split("-");
                    // Reverses the three dash-separated parts, so "05-03-2020" becomes
                    // "2020-03-05". A cleared date gives an empty dateSql, and that empty value
                    // clears the derived ages downstream.
                    dateSql = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];
                }
                // A new date of birth refreshes both today's age and the age at registration.
                if (editText.equals(dt.ui.editText.getRes(R.id.DateOfBirth))) {
                    benCurrentAge(dateSql);
                    admissionAgeByDOBAndRegDate(dt.ui.editText.get(R.id.RegistrationDate).trim(), dateSql);
                } else if (editText.equals(dt.ui.editText.getRes(R.id.RegistrationDate))) {
                    benCurrentAge(dt.ui.editText.get(R.id.DateOfBirth).trim());
                    admissionAgeByDOBAndRegDate(dateSql, dt.ui.editText.get(R.id.DateOfBirth).trim());
                } else if (editText.equals(dt.ui.editText.getRes(R.id.LMPDate))) {
                    if (!TextUtils.isEmpty(date)) {
                        // The third to fifth datePlusMinus arguments are days, months and years,
                        // as currentAgeAndDOB also uses them. So the EDD becomes LMP plus 7
                        // days and 9 months: an LMP on the 1st gives the 8th, nine months later.
                        // Clearing LMP drops that date.
                        dt.dateTime.datePicker(R.id.EDDDate, true, "", dt.dateTime.getCurrentDate(), dt.dateTime.datePlusMinus(dt.ui.editText.get(R.id.LMPDate), DateTimeManager.Formula.PLUS, 7, 9, 0), R.string.hint_date);
                    } else {
                        // With LMP cleared, the EDD picker is reconfigured with no date derived
                        // from it.
                        dt.dateTime.datePicker(R.id.EDDDate, true, "", dt.dateTime.getCurrentDate(), "", R.string.hint_date);
                    }
                }


            }
        });
    }

    private void benCurrentAge(String dateOfBirth) {
        // An empty DOB clears both age fields instead of computing from nothing.
        if (dateOfBirth.length() > 0) {
            // Writes whole years and whole months from the DOB to today into AgeInYear and
            // AgeInMonth.
            dt.dateTime.getAgeInYearFromDOB(dateOfBirth, dt.dateTime.calenderFromString(dt.dateTime.getCurrentDate()), null, R.id.AgeInYear);
            dt.dateTime.getAgeInMonthFromDOB(dateOfBirth, dt.dateTime.calenderFromString(dt.dateTime.getCurrentDate()), null, R.id.AgeInMonth, false);
        } else {
            clearCurrentAge();
        }
    }

    private void clearCurrentAge() {
        dt.ui.editText.set(R.id.AgeInYear, "");
        dt.ui.editText.set(R.id.AgeInMonth, "");
    }

    private void admissionAgeByDOBAndRegDate(String regDate, String dobDate) {
        // Needs both dates. The age is measured at the registration date, not today, and is
        // written into the admission fields.
        if (!TextUtils.isEmpty(regDate) && !TextUtils.isEmpty(dobDate)) {
            dt.dateTime.getAgeInYearFromDOB(dobDate, dt.dateTime.calenderFromString(regDate), null, R.id.AdmissionAgeInYear);
            dt.dateTime.getAgeInMonthFromDOB(dobDate, dt.dateTime.calenderFromString(regDate), null, R.id.AdmissionAgeInMonth, false);
        } else {
            clearAdmissionAge();
        }
    }

    private void clearAdmissionAge() {
        dt.ui.editText.set(R.id.AdmissionAgeInYear, "");
        dt.ui.editText.set(R.id.AdmissionAgeInMonth, "");
    }

    /**
     * Inverse of the age calculation: subtracts the typed admission age from the registration date
     * to derive the date of birth.
     */
    private void currentAgeAndDOB() {
        String regDate = dt.ui.editText.get(R.id.RegistrationDate).trim();
        String admissionAgeY = "";
        String admissionAgeM = "";
        int y = 0;
        int m = 0;
        // Only the visible admission field counts, so y or m stays 0. For example, year layout
        // visible, age 25 and registration 2020-06-15 give a DOB of 1995-06-15.
        if (admissionYearLayout.getVisibility() == View.VISIBLE) {
            admissionAgeY = dt.ui.editText.get(R.id.AdmissionAgeInYear).trim();
            y = !TextUtils.isEmpty(admissionAgeY) ? Integer.parseInt(admissionAgeY) : 0;
        } else if (admissionMonthLayout.getVisibility() == View.VISIBLE) {
            admissionAgeM = dt.ui.editText.get(R.id.AdmissionAgeInMonth).trim();
            m = !TextUtils.isEmpty(admissionAgeM) ? Integer.parseInt(admissionAgeM) : 0;
        }

        if (regDate.length() > 0) {
            // Arguments are days, months and years, as in the LMP-to-EDD step.
            String dobDate = dt.dateTime.datePlusMinus(regDate, DateTimeManager.Formula.MINUS, 0, m, y);
            if (!TextUtils.isEmpty(dobDate)) {
                dt.ui.editText.set(R.id.DateOfBirth, dobDate);
                // Current age is refilled only in whichever age layout is showing.
                if (yearLayout.getVisibility() == View.VISIBLE)
                    dt.dateTime.getAgeInYearFromDOB(dobDate, dt.dateTime.calenderFromString(dt.dateTime.getCurrentDate()), null, R.id.AgeInYear);
                if (monthLayout.getVisibility() == View.VISIBLE)
                    dt.dateTime.getAgeInMonthFromDOB(dobDate, dt.dateTime.calenderFromString(dt.dateTime.getCurrentDate()), null, R.id.AgeInMonth, false);
            } else {
                clearCurrentAgeAndDOB();
            }
        } else {
            // Without a registration date there is no anchor, so the DOB and ages are blanked.
            clearCurrentAgeAndDOB();
        }
    }

    private void clearCurrentAgeAndDOB() {
        dt.ui.editText.set(R.id.AgeInYear, "");
        dt.ui.editText.set(R.id.AgeInMonth, "");
        dt.ui.editText.set(R.id.DateOfBirth, "");
    }

    private void initListener() {
        dt.ui.editText.onChange(R.id.AdmissionAgeInYear, new Ux.onEditTextChangeListener() {
            @Override
            public void onChange(Editable s) {
                // The focus check limits recalculation to typing by the user. Values written by
                // admissionAgeByDOBAndRegDate or loadRecord don't loop back into rewriting the
                // DOB.
                if (dt.ui.editText.getRes(R.id.AdmissionAgeInYear).hasFocus()) {
                    currentAgeAndDOB();
                }
            }
        });
        dt.ui.editText.onChange(R.id.AdmissionAgeInMonth, new Ux.onEditTextChangeListener() {
            @Override
            public void onChange(Editable s) {
                if (dt.ui.editText.getRes(R.id.AdmissionAgeInMonth).hasFocus()) {
                    currentAgeAndDOB();
                }
            }
        });
        dt.ui.editText.onChange(R.id.AgeInMonth, new Ux.onEditTextChangeListener() {
            @Override
            public void onChange(Editable s) {
                // Picks the beneficiary type from the age in months: 6 to 23 gives "1" and 24 to
                // 64 gives "2". For example, 30 gives "2". Other ages leave the type unchanged.
                if (s.toString().trim().length() > 0) {
                    int month = Integer.parseInt(s.toString().trim());
                    if (month > 5 && month < 24) {
                        // Setting the type here also fires the BenTypeId listener below, which
                        // clears the year-based fields.
                        dt.ui.spinner.set(R.id.BenTypeId, "1");
                    } else if (month > 23 && month < 65) {
                        dt.ui.spinner.set(R.id.BenTypeId, "2");
                    }
                }

            }
        });

        dt.ui.spinner.onChange(R.id.BenTypeId, new Ux.onSpinnerChangeListener() {
            @Override
            public void onChange(AdapterView<?> parent, View view, int position, long id) {
                // Types other than "3" and "4" use month ages and parent names. For those types,
                // fields of the hidden year, LMP, delivery and husband group are cleared so stale
                // values aren't saved.
                if ((!dt.ui.spinner.getValue(R.id.BenTypeId).equals("3")) && (!dt.ui.spinner.getValue(R.id.BenTypeId).equals("4"))) {
                    if (monthLayout.getVisibility() == View.GONE)
                        monthLayout.setVisibility(View.VISIBLE);
                    if (admissionMonthLayout.getVisibility() == View.GONE)
                        admissionMonthLayout.setVisibility(View.VISIBLE);
                    dt.activity.clearUiComponent(new int[]{R.id.AdmissionAgeInYear, R.id.AgeInYear, R.id.LMPDate, R.id.DeliveryDate, R.id.EDDDate, R.id.HusbandName});
                    if (yearLayout.getVisibility() == View.VISIBLE)
                        yearLayout.setVisibility(View.GONE);
                    if (admissionYearLayout.getVisibility() == View.VISIBLE)
                        admissionYearLayout.setVisibility(View.GONE);
                    if (lmpLayout.getVisibility() == View.VISIBLE)
                        lmpLayout.setVisibility(View.GONE);
                    if (deliveryLayout.getVisibility() == View.VISIBLE)
                        deliveryLayout.setVisibility(View.GONE);
                    if (fatherMotherLayout.getVisibility() == View.GONE)
                        fatherMotherLayout.setVisibility(View.VISIBLE);

                } else {
                    // Types "3" and "4" use year ages, LMP, EDD, delivery and husband. The month
                    // and parent fields are cleared, and Gender is forced to "2", which
                    // validationWarning requires for these types.
                    dt.activity.clearUiComponent(new int[]{R.id.AdmissionAgeInMonth, R.id.AgeInMonth, R.id.FatherName, R.id.MotherName});
                    if (monthLayout.getVisibility() == View.VISIBLE)
                        monthLayout.setVisibility(View.GONE);
                    if (admissionMonthLayout.getVisibility() == View.VISIBLE)
                        admissionMonthLayout.setVisibility(View.GONE);
                    if (yearLayout.getVisibility() == View.GONE)
                        yearLayout.setVisibility(View.VISIBLE);
                    if (admissionYearLayout.getVisibility() == View.GONE)
                        admissionYearLayout.setVisibility(View.VISIBLE);
                    if (lmpLayout.getVisibility() == View.GONE)
                        lmpLayout.setVisibility(View.VISIBLE);
                    if (deliveryLayout.getVisibility() == View.GONE)
                        deliveryLayout.setVisibility(View.VISIBLE);
                    if (fatherMotherLayout.getVisibility() == View.VISIBLE)
                        fatherMotherLayout.setVisibility(View.GONE);
                    dt.ui.spinner.set(R.id.Gender, "2");


                }
            }
        });

        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                // Looks up the member by BenId. Single quotes are doubled to keep the id a single
                // SQL string literal, and only the first match is loaded.
                if (!TextUtils.isEmpty(benId)) {
                    MemberInfo[] records = repo.get("BenId = '" + benId.replace("'", "''") + "'", "", MemberInfo[].class);
                    if (records.length > 0) {
                        setBenInfo(records[0]);
                    }
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
                }
            }
        });
    }

    /*MASTER*/
    public void loadRecord(final String recordId) {
        // Set before anything else, so a save becomes an update and any geo change during loading
        // doesn't overwrite BenId. It stays set even when no row matches.
        mMasterRecordId = recordId;
        dt.ui.fab.setImage(R.id.mSaveMaster, R.drawable.ic_action_done_all);
        MemberInfo[] records = repo.get("RecordId = '" + recordId.replace("'", "''") + "'", "", MemberInfo[].class);
        if (records.length > 0) {
            // The record goes to the base class's getCommonModelValues before its own fields are
            // mapped into the form.
            getCommonModelValues(records[0]);
            // The five date fields are turned into display format before mapping; addMaster and
            // updateMaster turn them back with setSqlDate.
            dt.tools.setFineFormatDate(records[0], new String[]{"DateOfBirth", "RegistrationDate", "LMPDate", "EDDDate", "DeliveryDate"});
            dt.mapper.UIFromModel(records[0]);

            // Display dates are converted back to SQLite form because the age helpers get that
            // form from the date listener too.
            benCurrentAge(dt.dateTime.sqliteDateFromString(records[0].getDateOfBirth()));
            admissionAgeByDOBAndRegDate(dt.dateTime.sqliteDateFromString(records[0].getRegistrationDate()), dt.dateTime.sqliteDateFromString(records[0].getDateOfBirth()));
            if (!TextUtils.isEmpty(records[0].getDisability())) {
                // Disability is stored as selection codes, so the checklist selection is restored
                // first and its labels are then shown.
                dt.ui.listView.checkList.setSelectedIndexCode("Disability", records[0].getDisability());
                dt.ui.editText.set(R.id.Disability, dt.ui.listView.checkList.getSelectedText("Disability"));
            }
            // Re-hooks the camp spinner with the saved block, so rebuilding the block list keeps
            // this record's block selected.
            cascadeBlockId(String.valueOf(records[0].getBlockId()));
            setRadioGroupData(records[0].getIssuedCard());
            // A loaded record can't be replaced by scanning another code.
            dt.ui.button.getRes(R.id.qrScan).setEnabled(false);


        }
    }

    private int getRadioGroupData() {
        // Zero means no card was chosen, and validationWarning rejects it. NoCard maps to 1, BSFP
        // to 2 and TSFP to 3.
        int cardNo = 0;
        int checkRadioButtonId = radioGroup.getCheckedRadioButtonId();
        switch (checkRadioButtonId) {
            case R.id.BSFPCard:
                cardNo = 2;
                break;
            case R.id.TSFPCard:
                cardNo = 3;
                break;
            case R.id.NoCard:
                cardNo = 1;
                break;
        }
        return cardNo;
    }

    private void setRadioGroupData(int cardNo) {
        // Inverse of getRadioGroupData. Zero clears the group; values outside 0 to 3 leave the
        // current choice untouched.
        switch (cardNo) {
            case 0:
                radioGroup.clearCheck();
                break;
            case 1:
                radioGroup.check(R.id.NoCard);
                break;
            case 2:
                radioGroup.check(R.id.BSFPCard);
                break;
            case 3:
                radioGroup.check(R.id.TSFPCard);
                break;
        }
    }

    public void addOrUpdateMaster(View v) {
        // Required-field rules are set up before each check.
        configureMasterValidation();
        // When required fields fail, the form scrolls to the top instead of running the
        // cross-field checks.
        if (dt.validation.isValid()) {
            String errorMessage = validationWarning();
            if (TextUtils.isEmpty(errorMessage)) {
                // The base class uses mMasterRecordId to decide between AddRecord and
                // UpdateRecord.
                RecordsAddUpdate(mMasterRecordId, new BaseActivity.RecordOperation() {
                    @Override
                    public void AddRecord() {
                        addMaster();
                    }

                    @Override
                    public void UpdateRecord(final long recordId) {
                        mMasterRecordId = String.valueOf(recordId);
                        // An update needs confirmation; cancelling goes back to the list without
                        // saving.
                        dt.alert.showWarning(dt.gStr(R.string.update_warning_message));
                        dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                            @Override
                            public void onAlertClick(boolean isCancel) {
                                if (!isCancel) {
                                    updateMaster(String.valueOf(recordId));
                                } else {
                                    call(MemberListActivity.class, "");
                                }
                            }
                        });
                    }
                });
            } else {
                dt.alert.showWarningWithOneButton(errorMessage);
            }
        } else {
            scrollView.scrollTo(0,0);
        }
    }

    private void configureMasterValidation() {
        // Field keys and messages pair up by position, so both arrays must keep the same order and
        // length.
        dt.validation.setEditTextIsNotEmpty(new String[]{"BenId", "BenName", "DateOfBirth", "ScopeId", "MOHAId"},
                new String[]{dt.gStr(R.string.validation_ben_id), dt.gStr(R.string.ben_name), dt.gStr(R.string.ancDateOfBirth), dt.gStr(R.string.no_scope_id), dt.gStr(R.string.no_moha_id)});
        dt.validation.setSpinnerIsNotEmpty(new String[]{"Gender", "BlockId", "BenTypeId"});
    }

    public void addMaster() {
        MemberInfo model = new MemberInfo();
        // Reads every mapped field from the form. The flag passed to setCommonModelValues marks
        // this as a new record.
        model = dt.mapper.ModelFromUI(model);
        setCommonModelValues(model, true);
        // Converts the display dates back to SQL form before storing.
        dt.tools.setSqlDate(model, new String[]{"DateOfBirth", "RegistrationDate", "LMPDate", "EDDDate", "DeliveryDate"});
        model.setDisability(dt.ui.listView.checkList.getSelectedIndexCode("Disability"));
        model.setIssuedCard(getRadioGroupData());
        repo.add(model);
        // After the local insert, the same model is sent to the remote side through the socket.
        socketManager.updateRemote("*", model);
        super.callOnSuccess(MemberListActivity.class, dt.gStr(R.string.successfully_data_inserted));
    }

    public void updateMaster(String recordId) {
        MemberInfo model = new MemberInfo();
        // Same steps as addMaster, with the existing RecordId pinned so the row is matched by that
        // key.
        model = dt.mapper.ModelFromUI(model);
        setCommonModelValues(model, false);
        dt.tools.setSqlDate(model, new String[]{"DateOfBirth", "RegistrationDate", "LMPDate", "EDDDate", "DeliveryDate"});
        model.setDisability(dt.ui.listView.checkList.getSelectedIndexCode("Disability"));
        model.setIssuedCard(getRadioGroupData());
        model.setRecordId(Long.parseLong(recordId));
        repo.update(model, "RecordId = ?", new String[]{recordId});
        socketManager.updateRemote("*", model);
        super.callOnSuccess(MemberListActivity.class, dt.gStr(R.string.update_finish));
    }

    private String validationWarning() {
        // Checks run in order and each failure overwrites the message, so only the last failing
        // check is reported. For example, an FCN of "12345" with no card reports the card message.
        // An empty result means every check passed.
        String errorMessage = "";

        String active = dt.ui.spinner.getValue(R.id.Active);
        String benTypeId = dt.ui.spinner.getValue(R.id.BenTypeId);
        final String birthDate = dt.ui.editText.get(R.id.DateOfBirth);
        String lmp = dt.ui.editText.get(R.id.LMPDate).trim();
        String deliveryDate = dt.ui.editText.get(R.id.DeliveryDate).trim();
        String fcn = dt.ui.editText.get(R.id.FamilyCountNo).trim();

        // Types "3" and "4" need a husband name, Gender "2" and an age in years of at least 10.
        if (benTypeId.equals("3") || benTypeId.equals("4")) {
            if (TextUtils.isEmpty(dt.ui.editText.get(R.id.HusbandName).trim())) {
                errorMessage = dt.gStr(R.string.husband_name)+" "+dt.gStr(R.string.save);
            }
            if (!dt.ui.spinner.getValue(R.id.Gender).equals("2")) {
                errorMessage = dt.gStr(R.string.gender)+" "+ dt.gStr(R.string.select_correct_data);
            }
            if (TextUtils.isEmpty(dt.ui.editText.get(R.id.AgeInYear).trim())) {
                errorMessage = dt.gStr(R.string.registration_age_year_error);
            } else if (Integer.parseInt(dt.ui.editText.get(R.id.AgeInYear)) < 10) {
                errorMessage = dt.gStr(R.string.registration_age_year_error);
            }
        }
        if (benTypeId.equals("3")) {
            if (TextUtils.isEmpty(dt.ui.editText.get(R.id.EDDDate).trim())) {
                errorMessage = dt.gStr(R.string.alert_common_empty_edd);
            }
        } else if (benTypeId.equals("4")) {
            if (TextUtils.isEmpty(dt.ui.editText.get(R.id.DeliveryDate).trim())) {
                errorMessage = dt.gStr(R.string.alert_common_empty_dd);
            }
        } else if ((benTypeId.equals("1") || benTypeId.equals("2"))) {
            if (TextUtils.isEmpty(dt.ui.editText.get(R.id.MotherName).trim())) {
                errorMessage = dt.gStr(R.string.mother_name)+" "+ dt.gStr(R.string.save);
            }
        }
        // Type "1" with Active "0" must be 6 to 23 months old today.
        if (benTypeId.equals("1") && active.equals("0")) {
            int age = dt.dateTime.getAgeInMonthFromDOB(birthDate, dt.dateTime.calenderFromString(dt.dateTime.getSqlCurrentDate()), null, 0, false);
            if (!(age >= 6 && age <= 23)) {
                errorMessage = dt.gStr(R.string.over_23);
            }
        } else if (benTypeId.equals("2") && active.equals("0")) {
            int month = dt.dateTime.getAgeInMonthFromDOB(birthDate, dt.dateTime.calenderFromString(dt.dateTime.getSqlCurrentDate()), null, 0, false);
           int admissionAgeInMonth = dt.dateTime.getAgeInMonthFromDOB(birthDate, dt.dateTime.calenderFromString(dt.ui.editText.get(R.id.RegistrationDate).trim()), null, 0, false);
            if ( month < 24) {
                errorMessage =dt.gStr(R.string.bellow_24);
            }
            // Type "2" normally must be 24 to 59 months old today. A child admitted at exactly 55
            // months may reach 64: admitted at 55 and now 62 passes, but admitted at 54 and now 62
            // fails.
            if (admissionAgeInMonth==55){
                if( month > 64){
                    errorMessage =dt.gStr(R.string.over_59);
                }
            }
            else if( month > 59){
                errorMessage =dt.gStr(R.string.over_59);
            }
        }
        // Both dates are converted to SQLite form, and LMP must come before the delivery date.
        if (!TextUtils.isEmpty(lmp) && !TextUtils.isEmpty(deliveryDate)) {
            if (!dt.dateTime.isDateSmallThanOther(dt.dateTime.sqliteDateFromString(lmp), dt.dateTime.sqliteDateFromString(deliveryDate))) {
                errorMessage = dt.gStr(R.string.pncDeliveryDate)+" , "+dt.gStr(R.string.lmp)+dt.gStr(R.string.invalid);
            }
        }

        // FCN must have at least six characters, and an empty value fails too.
        if (fcn.length() < 6 ){
            errorMessage = dt.gStr(R.string.fcn_error);
        }
        if (getRadioGroupData()==0){
            errorMessage= dt.gStr(R.string.provide_card_info);
        }

        return errorMessage;
    }

    public void clearMaster(int[] ids) {
        // Returns the form to new-record state before clearing the given fields and the base
        // class's stored values.
        mMasterRecordId = "";
        dt.activity.clearUiComponent(ids);
        scrollView.scrollTo(R.id.BenId,0);
        clearMasterVariable();
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_connect:
                // Starts the socket connection used by updateRemote and getData.
                socketManager.connectSocket();
                break;
            case R.id.action_geo:
                super.inflateGeo(false);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back always opens the member list instead of just closing the screen.
        call(MemberListActivity.class, "");
    }

    public void qrPrint(View v) {
        // A non-empty extra shows the member was opened from a saved record, so unsaved new
        // entries can't be printed.
        if (!dt.extra().isEmpty()) {
            printQRCode();
        } else {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.ben_save_request));
        }
    }

    private void printQRCode() {
        String id = dt.ui.editText.get(R.id.BenId).trim();
        String name = dt.ui.editText.get(R.id.BenName);
        if(!TextUtils.isEmpty(id)&&!TextUtils.isEmpty(name)){
            // Reset before each run so showQR reports a failure instead of reusing an older
            // bitmap.
            bmp=null;
                        QRPrint qrPrint=new QRPrint();
            qrPrint.execute(id,name);
        }
        else {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.id)+" "+dt.gStr(R.string.name)+" "+ dt.gStr(R.string.save));
        }
    }
    /*QR*/

    public class QRPrint extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute(){
            // Runs on the UI thread before the background work starts.
            dt.alert.showProgress(dt.gStr(R.string.getting_ready));
        }
        @Override
        protected String doInBackground(String[] data) {
            // Encodes the BenId field text into a 254-by-254 code. It returns the id and name
            // joined by a comma for onPostExecute.
            bmp =dt.qr.generateQRCode(dt.ui.editText.get(R.id.BenId), 254, 254);
            return data[0] + "," + data[1];
        }

        @Override
        protected void onPostExecute(String result) {
            dt.alert.hideDialog(dt.alert.progress);
            // A limit of 2 splits only at the first comma, so "123,Ali, Md" gives id "123" and
            // name "Ali, Md". The id itself must not contain a comma.
            String[] extras = result.split(",", 2);
            showQR(extras[0], extras[1]);
        }

    }


    private void showQR(final String id, final String name) {
        // A missing or recycled bitmap means generation failed.
        if (bmp != null && !bmp.isRecycled()) {
            try {
                // The dialog is shown first so its id, name and print button views exist when they
                // are set.
                dt.qr.showQRDialog(R.layout.dialog_popup_qr_generator, R.id.btnCancel, R.id.qrImage, bmp);
                dt.ui.textView.set(R.id.BenIdQr, id);
                dt.ui.textView.set(R.id.BenNameQr, name);
                dt.ui.button.getRes(R.id.btnPrint).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Prints a 180-by-180 copy, not the bitmap shown on screen.
                        Bitmap resizePhoto = dt.droidTooth.getResizedBitmap(bmp, 180, 180);
                        printByBTPrinter(resizePhoto, id, name);
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
                dt.msgError("QR Generation Error!");
            }
        } else {
            dt.msgError("QR Generation Error!");
        }
    }

    private void printByBTPrinter(Bitmap resizePhoto, String id, String name) {
        if (dt.droidTooth.isBluetoothEnable()) {
            startScanningBluetooth(resizePhoto, id, name);
        } else {
            // Closes the QR popup before asking to enable Bluetooth; the result comes back in
            // onActivityResult.
            dt.popup.mPopupDialogNoTitle.dismiss();
            dt.alert.showWarningWithOneButton("Bluetooth not Enabled!", "Enable Bluetooth");
            dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                @Override
                public void onAlertClick(boolean isCancel) {
                    dt.droidTooth.enableBluetooth();
                }
            });
        }
    }

    /**
     * The bmp parameter shadows the field, so the resized copy is what gets printed.
     */
    public void startScanningBluetooth(final Bitmap bmp, final String id, final String name) {
        String printerAddress = "";
        // With no stored printer address, the user is offered the settings screen instead of
        // printing.
        if (dt.pref.getString("PrinterAddress") != null) {
            printerAddress = dt.pref.getString("PrinterAddress");
        }
        dt.popup.mPopupDialogNoTitle.dismiss();

        if (!TextUtils.isEmpty(printerAddress)) {

            // Selects the stored printer before the connection is opened on a worker thread, which
            // keeps blocking Bluetooth I/O off the UI thread.
            dt.droidTooth.onDeviceClick(printerAddress);

            dt.alert.showProgress("Printing...");
             new Thread(new Runnable() {
                @Override
                public void run() {
                    dt.droidTooth.connectSocket(new DroidTooth.socketConnectionListener() {
                        @Override
                        public void onConnect(boolean isSuccess, final String msg) {
                            if (isSuccess) {
                                // ESC ! 3: select printer character mode
                                dt.droidTooth.printFormat(new byte[]{0x1B, 0x21, 0x03});
                                // Prints a separator of 32 dots, made from a 32-character string
                                // of NUL characters.
                                dt.droidTooth.printCustom(new String(new char[32]).replace("\0", "."), 0, 1);
                                // Combines the code, id and name into one image before it is sent
                                // to the printer.
                                Bitmap mergedBitmap = dt.droidTooth.mergeBitmap(bmp, id, name);
                                dt.droidTooth.printPhoto(mergedBitmap, 0);
                                dt.droidTooth.printCustom(new String(new char[32]).replace("\0", "."), 0, 1);
                                dt.droidTooth.printNewLine();
                                dt.droidTooth.printNewLine();
                                // Closing both the print stream and the socket lets the next print
                                // open a fresh connection.
                                dt.droidTooth.closePrinting();
                                dt.droidTooth.closeSocket(dt.droidTooth.mBluetoothSocket);
                                dt.alert.hideDialog(dt.alert.progress);
                            } else {
                                // A failed connection reports its message and hides the progress
                                // dialog on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dt.msgError(msg);
                                        dt.alert.hideDialog(dt.alert.progress);
                                    }
                                });
                            }
                        }
                    });
                }
            }).start();
        } else {
            dt.etc.activityLaunchDialog(false, "setup printer! \nWant to setup?", SettingsActivity.class);
        }
    }

    public void qrScan(View v) {
        try {
            // Starts the scanner; its result arrives in onActivityResult with IntentIntegrator's
            // request code.
            dt.qr.initQrCode();
        } catch (Exception ex) {
            ex.printStackTrace();
            dt.msgError(dt.gStr(R.string.something_wrong));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: bluetooth enable request
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                dt.msgSuccess("Bluetooth is Ready");
            } else {
                dt.msgError("Bluetooth Enable Failure!");
            }

        } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Parsed only when the scan succeeded; a cancelled scan changes nothing.
                final IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    String benIdScanned=dt.qr.getStringObject(scanResult);
                    if(benIdScanned!=null){
                        if (!TextUtils.isEmpty(benIdScanned)) {
                            // A scanned id found locally loads that member.
                            MemberInfo[] records = repo.get("BenId = '" + benIdScanned.replace("'", "''") + "'", "", MemberInfo[].class);
                            if (records.length > 0) {
                                setBenInfo(records[0]);
                            } else {
                                // An unknown id is put into BenId, and socketManager.getData is
                                // asked for the member using the BenId and RegistrationDate
                                // fields.
                                dt.ui.editText.set(R.id.BenId, benIdScanned);
                                socketManager.getData("MemberInfo",R.id.BenId, R.id.RegistrationDate);
                            }
                        } else {
                            // An empty or null scan still asks the socket, using whatever BenId
                            // the field already holds.
                            socketManager.getData("MemberInfo", R.id.BenId, R.id.RegistrationDate);
                        }

                    }else {
                        socketManager.getData("MemberInfo", R.id.BenId, R.id.RegistrationDate);
                    }
                }
            }
        }
    }

    @Override
    protected int onOptionsMenuInflate() {
        // Menu resource inflated by the base class; it must contain the action_connect and
        // action_geo items handled above.
        return R.menu.main_page_menu;
    }

}
