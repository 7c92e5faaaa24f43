/*
 * Records one group session and its attendance. The form collects a header (location, date, start
 * and end time, type, category and topics), a list of attending beneficiaries, and guardians for
 * each attendee. Attendees, guardians and topics are kept only in memory until the master save.
 * The save first writes the SessionInfo header to get its RecordId, then writes every child row
 * under that id, and finally sends the combined object through the socket manager. An id passed in
 * the extras opens an existing session for editing. Without one, the location comes from stored
 * preferences, and the session number is counted from sessions already stored for the same village
 * and date.
 */
package britevo.response.savethechildren.bangladesh.activities.session;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.DateTimeManager;
import base.library.droidTool.dtlib.ItemList;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.dtlib.Ux;
import base.library.droidTool.model.ListCheckBox;
import base.library.droidTool.model.SpinnerValue;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfoTopic;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberGuardians;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;
import britevo.response.savethechildren.bangladesh.utils.manager.BenValidator;
import britevo.response.savethechildren.bangladesh.utils.manager.DynamicDataLoad;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

/**
 * Form for one session, with attendee and guardian sub-forms. The many edit flags and index fields
 * below are shared between list taps, the popup and the save buttons, so they must be reset
 * together, as the clear methods do.
 */
public class SessionRegisterActivity extends BaseActivity<SessionInfo> {
    BenValidator benValidator;
    DynamicDataLoad configData;
    NestedScrollView scrollView;
    /**
     * One repository per table: the header plus three child tables, all joined on RecordId.
     */
    Repository<SessionInfo> repo = new Repository<>(this, new SessionInfo());
    Repository<SessionMemberInfo> repoDetails = new Repository<>(this, new SessionMemberInfo());
    Repository<SessionMemberGuardians> repoGuardian = new Repository<>(this, new SessionMemberGuardians());
    Repository<SessionInfoTopic> repoTopic = new Repository<>(this, new SessionInfoTopic());

    /**
     * Attendees of this session, held in memory until save. A status of 0 marks a row that may
     * still be deleted from the list.
     */
    ArrayList<SessionMemberInfo> visitListArray = new ArrayList<>();
    ArrayList<SessionInfoTopic> topicListArray = new ArrayList<>();
    /**
     * Guardians of every attendee, told apart by BenId. The next list is a working copy for the
     * single attendee whose guardian popup is open; it is merged back only when that popup is
     * saved.
     */
    ArrayList<SessionMemberGuardians> allGuardiansListArray = new ArrayList<>();
    ArrayList<SessionMemberGuardians> benGuardiansListArray = new ArrayList<>();

    /**
     * Empty while the session is new; it is set by loadRecord, by addMaster, or by the update
     * callback.
     */
    String mMasterRecordId = "";
    /**
     * Index into visitListArray of the attendee being edited, or -1. It works together with
     * isForUpdate.
     */
    int detailsPos = -1;

    boolean isForUpdate = false;
    /**
     * The guardian popup keeps its own edit state, in the same way as the attendee form: the UUID
     * of the guardian being edited, its row in benGuardiansListArray, and an update flag.
     */
    String guardianUUID = "";
    int detailsPosGuardian = -1;
    boolean isForUpdateGuardian = false;
    /**
     * Guards addMember against re-entry while an add or update is in progress.
     */
    boolean isOperatingDetails = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_session_register);
        super.register(this, R.string.session);
        // Stores the menu's connect item once the menu exists, so the socket indicator has an icon
        // to update.
        super.setOnMenuInflate(new onMenuInflate() {
            @Override
            public void onInflate(Menu menu) {
                dt.global.set("SocketIcon2", menu.findItem(R.id.action_connect));
                socketManager.setSocketIndicator();
            }
        });

        // The header model carries its child lists. Excluding those fields keeps the header
        // repository to header columns only; the children are written through their own
        // repositories.
        repo.addExcludeFields("SessionMemberInfo");
        repo.addExcludeFields("SessionMemberGuardians");
        repo.addExcludeFields("SessionInfoTopic");

        configData = new DynamicDataLoad(dt);

        // The session number counts sessions per village and date, so any change of location
        // recounts it.
        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
                setMeetingNo();
            }
        });

        benValidator = new BenValidator(dt, geoManager);
        socketManager = new SocketManager(benValidator, socketHelper);
        // The socket "get" button works from the beneficiary id and session date fields.
        socketManager.initSocketManagerButtonListener("SessionInfo", R.id.socketGet, R.id.BenId, R.id.SessionDate);

        initUI();

        // A non-empty extra means edit mode. Otherwise the location is prefilled from preferences,
        // but only when a district has been stored.
        if (!dt.extra().isEmpty()) {
            loadRecord(dt.extra());
        } else if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode"))) {
            setGeoValue(dt.pref.getString("DistrictCode"), dt.pref.getString("UpazilaCode"), dt.pref.getString("UnionCode"), dt.pref.getString("VillageCode"), dt.pref.getString("CenterId"));
        }

        // When remote data arrives, a non-empty id is looked up through the validator to fill
        // BenId, BenName and Gender. An empty id shows the "no beneficiary" warning.
        socketManager.setSocketGetDataListener(new SocketManager.socketGetDataListener() {
            @Override
            public void onDataFound(String benId) {
                if (!TextUtils.isEmpty(benId)) {
                    benValidator.getBen(benId, R.id.BenId, new String[]{"BenId", "BenName", "Gender"}, null);
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.qr_no_ben));
                }
            }
        });
    }

    private void initUI() {
        // Changing the date recounts the session number, for the same reason a location change
        // does.
        dt.dateTime.DateSetResponseListener(new DateTimeManager.onDateSetListener() {
            @Override
            public void onDateSet(String date, EditText editText) {
                setMeetingNo();
            }
        });
        // The session date picker defaults to today, and so does the start time. The end time
        // starts empty, which makes the master validation require it.
        dt.dateTime.datePicker(R.id.SessionDate, false, dt.dateTime.getCurrentDate(), "", dt.dateTime.getCurrentDate(), R.string.hint_date);
        dt.dateTime.timePicker(R.id.StartTime, true, "05:00 pm", "09:00 am", dt.dateTime.getCurrentTime());
        dt.dateTime.timePicker(R.id.EndTime, true, "05:00 pm", "09:00 am", "");

        // The category listener is registered before the spinners are bound, so the first
        // selection already recounts the session number.
        categorySpinnerListener();
        cascadeCategoryId("");

        // Categories are first bound unfiltered (type ""). A type selection later rebinds them to
        // the chosen type.
        dt.ui.spinner.bind(R.id.CategoryId, configData.getSessionCategorySpinner(""));
        dt.ui.spinner.bind(R.id.TypeId, configData.getSessionTypeSpinner());
        dt.ui.spinner.set(R.id.TypeId, "1");

        // Registered again with "101". The listener captures the value it was registered with, so
        // a type change now passes "101" to cascadeBind when the categories are rebound.
        cascadeCategoryId("101");

        dt.ui.spinner.bind(R.id.BenTypeId, SpinnerData.benType);
        dt.ui.spinner.bind(R.id.WhoAttend, SpinnerData.ad_Counselling_Presence);
        dt.ui.spinner.bind(R.id.Gender, SpinnerData.gender);
        // The key "SessionInfoTopic" names the topic checklist. The topic popup, loadRecord and
        // addTopicInRepo all read or write it under this key.
        dt.ui.listView.checkList.set("SessionInfoTopic", ChecklistData.getSessionInfoTopicRR());

        dt.ui.editText.onClick(R.id.TopicId, new Ux.onEditTextClickListener() {
            @Override
            public void onClick(View v) {
                final String categoryId = dt.ui.spinner.getValue(R.id.CategoryId);
                // A category value of "0" means none is chosen. Topics are listed per category, so
                // the picker refuses to open without one.
                if (!categoryId.equals("0")) {
                    View modal = dt.ui.modal.showModal(R.layout.dialog_popup_session_topic_multi_two,
                            dt.gStr(R.string.subject),
                            dt.gStr(R.string.save),
                            dt.gStr(R.string.delete),
                            new Ux.onModalPositiveButtonClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Save copies the checked topics' text into the read-only
                                    // TopicId field. That text is what the master validation
                                    // checks for emptiness.
                                    dt.ui.editText.set(R.id.TopicId, dt.ui.listView.checkList.getSelectedText("SessionInfoTopic"));
                                }
                            },
                            new Ux.onModalNegativeButtonClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Delete unchecks everything, and then empties the field by
                                    // copying the now-empty selection text.
                                    dt.ui.listView.checkList.clearSelectedIndex("SessionInfoTopic");
                                    dt.ui.editText.set(R.id.TopicId, dt.ui.listView.checkList.getSelectedText("SessionInfoTopic"));
                                }
                            }
                    );
                    // The topic list is filtered by the category as an integer and by that
                    // category's tag from typeTagMain. The category value must therefore be
                    // numeric.
                    dt.ui.listView.checkList.setRecyclerViewType("SessionInfoTopic",
                            Integer.parseInt(categoryId),
                            configData.typeTagMain.get(categoryId), (RecyclerView) modal.findViewById(R.id.mMultiCheckRecyclerView), 1);
                } else {
                    dt.msgError(dt.gStr(R.string.sessionCatagory) + "\n" + dt.gStr(R.string.missing_data));
                }
            }
        });

        // Typing an id fills the name, gender and beneficiary type. A member returned with an
        // empty UUID was not found locally, so the same lookup is then tried through the socket.
        benValidator.getBenName(R.id.BenIdInput, R.id.BenId, R.id.BenName, new String[]{"Gender", "BenTypeId"}, new BenValidator.benValidationListener() {
            @Override
            public void onBenFound(MemberInfo member) {
                if (TextUtils.isEmpty(member.getUUID())) {
                    socketManager.getData("SessionInfo", R.id.BenId, R.id.SessionDate);
                }
            }
        });

        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
    }

    private void categorySpinnerListener() {
        dt.ui.spinner.onChange(R.id.CategoryId, new Ux.onSpinnerChangeListener() {
            @Override
            public void onChange(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                setMeetingNo();
            }
        });
    }

    /**
     * Sets SessionNo to one more than the number of stored sessions with the same district,
     * upazila, union, village and date. For example, two sessions already saved for that village
     * and day give SessionNo 3. With no category chosen ("0") it shows 0.
     */
    private void setMeetingNo() {
        int sessionNo = 0;
        // The type value is read here but not used in the count.
        dt.ui.spinner.getValue(R.id.TypeId);
        String categoryId = dt.ui.spinner.getValue(R.id.CategoryId);

        if (!categoryId.equals("0")) {
            String wherecnt = "DistrictCode = '"
                    + geoManager.getDistrictCode() + "' and UpazilaCode = '"
                    + geoManager.getUpazilaCode() + "' and UnionCode = '"
                    + geoManager.getUnionCode() + "' and VillageCode = '"
                    + geoManager.getVillageCode() + "' and SessionDate = '"
                    + dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.SessionDate))
                    + "'";

            // The date is converted to its stored SQLite form so that it matches the SessionDate
            // column.
            long recordCount = repo.getRecordCount(wherecnt, 0);
            sessionNo = (int) (recordCount + 1);
        }
        dt.ui.textView.set(R.id.SessionNo, "" + sessionNo);
    }

    /**
     * Each call registers a new TypeId listener that captures this value. Whichever call came last
     * decides which category cascadeBind receives on the next type change.
     */
    private void cascadeCategoryId(final String value) {
        dt.ui.spinner.onChange(R.id.TypeId, new Ux.onSpinnerChangeListener() {
            @Override
            public void onChange(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                dt.ui.spinner.cascadeBind(R.id.CategoryId, value, configData.getSessionCategorySpinner(dt.ui.spinner.getValue(R.id.TypeId)));
            }
        });
    }

    /**
     * Puts the form into edit mode for recordId. It loads the header, then the topics, guardians
     * and attendees stored under the same RecordId, and draws the attendee list. If no header is
     * found, the form stays as it is.
     */
    public void loadRecord(String recordId) {
        mMasterRecordId = recordId;
        dt.ui.fab.setImage(R.id.mSaveMaster, R.drawable.ic_action_done_all);

        SessionInfo[] items = repo.get("RecordId = '" + recordId + "'", "", SessionInfo[].class);
        if (items.length > 0) {
            getCommonModelValues(items[0]);
            // The stored date is reformatted for display before mapping. Saving converts it back
            // through setSqlDate.
            items[0].setSessionDate(dt.dateTime.fineFormatDateFromString(items[0].getSessionDate()));
            dt.mapper.UIFromModel(items[0]);
            // Re-registers the type listener with the stored category, so that rebinding
            // categories after the type is set keeps the saved category selected.
            cascadeCategoryId(items[0].getCategoryId());

            String topicId = "";
            SessionInfoTopic[] topics = repoTopic.get("RecordId = '" + recordId + "'", "", SessionInfoTopic[].class);
            if (topics.length > 0) {
                topicListArray.clear();
                // The loaded topics are kept so that addTopicInRepo can give re-saved topics their
                // old UUIDs.
                topicListArray = new ArrayList<>(Arrays.asList(topics));
                for (SessionInfoTopic checkbox : topics) {
                    // Builds one "category:type-topic," token per topic. For example, category
                    // 101, type A and topic 5 give "101:A-5,". The trailing comma is cut off
                    // before the selection is applied.
                    topicId += checkbox.getCategoryId() + ":" + checkbox.getTopicType() + "-" + checkbox.getTopicId() + ",";
                }
            }

            if (!TextUtils.isEmpty(topicId)) {
                dt.ui.listView.checkList.setSelectedIndexType("SessionInfoTopic", topicId.substring(0, topicId.length() - 1));
                dt.ui.editText.set(R.id.TopicId, dt.ui.listView.checkList.getSelectedText("SessionInfoTopic"));
            }

            SessionMemberGuardians[] guardians = repoGuardian.get("RecordId = '" + items[0].getRecordId() + "'", "", SessionMemberGuardians[].class);
            if (guardians.length > 0) {
                allGuardiansListArray.clear();
                allGuardiansListArray = new ArrayList<>(Arrays.asList(guardians));
            }

            SessionMemberInfo[] details = repoDetails.get("RecordId = '" + recordId + "'", "", SessionMemberInfo[].class);
            if (details.length > 0) {
                visitListArray.clear();
                visitListArray = new ArrayList<>(Arrays.asList(details));
            }

            loadListView();
        }
    }

    /**
     * Rebinds the attendee list and all three handlers each time it runs: delete, row click to
     * edit, and tap for guardians. It is called again after every add or update, so the handlers
     * always read the current visitListArray.
     */
    private void loadListView() {
        dt.ui.listView.itemList.showHideNoRecordMessage(this, visitListArray, R.id.mRecyclerView, R.id.mNoDataMessage);
        dt.ui.listView.itemList.setWithTap(R.id.mRecyclerView, visitListArray, R.layout.adapter_recycler_style_daily_session_attendence, R.id.deleteRec, 1, true, R.drawable.ic_action_sponsor_id, R.id.customButton);
        dt.ui.listView.itemList.setRecyclerViewItemDeleteListener(new ItemList.onRecyclerViewItemDelete() {
            @Override
            public void onItemDeleteClick(Object object, int position) {
                SessionMemberInfo item = visitListArray.get(position);
                // Only rows with status 0 can be removed. Their guardians are dropped too, so no
                // guardian is left without an attendee. The i-- recheck stops the element that
                // shifts into the freed slot from being skipped.
                if (item.getStatus() == 0) {
                    for (int i = 0; i < allGuardiansListArray.size(); i++) {
                        if (allGuardiansListArray.get(i).getBenId().equals(item.getBenId())) {
                            allGuardiansListArray.remove(i);
                            i--;
                        }
                    }
                    visitListArray.remove(position);
                    dt.ui.listView.itemList.adapter.notifyDataSetChanged();
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.already_synced));
                }
            }
        });
        dt.ui.listView.itemList.setRecyclerViewItemClickListener(new ItemList.onRecyclerViewItemClick() {
            @Override
            public void onItemRowClick(Object object, int position) {
                // Remembering the position is what lets updateAttendee replace this row later.
                detailsPos = position;
                SessionMemberInfo item = visitListArray.get(position);
                loadMemberDetails(item);
            }
        });
        dt.ui.listView.itemList.setRecyclerViewItemTapListener(new ItemList.onRecyclerViewItemTap() {
            @Override
            public void onItemRowTap(Object object, int position) {
                SessionMemberInfo detailsObject = visitListArray.get(position);
                // Attendees whose WhoAttend value is "1" get a warning instead of the guardian
                // popup.
                if (!detailsObject.getWhoAttend().equals("1")) {
                    showGuardianPopup(detailsObject);
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.ad_ben_type_validation));
                }
            }
        });
    }

    /**
     * Switches the attendee form to update mode. The QR scan button is disabled so that a scan
     * cannot swap the beneficiary of the row being edited; clearMemberUi turns it back on.
     */
    private void loadMemberDetails(SessionMemberInfo item) {
        isForUpdate = true;
        getCommonDetailsValues(item);
        dt.mapper.UIFromModel(item);
        benValidator.getBen(item.getBenId(), R.id.BenId, new String[]{"BenId", "BenName", "Gender"}, null);
        dt.ui.fab.setImage(R.id.mAddMember, R.drawable.ic_action_done_all);
        dt.ui.button.getRes(R.id.qrScan).setEnabled(false);
    }

    /**
     * Button handler for the attendee form. It validates first, then detailsAddUpdate chooses
     * addAttendee or updateAttendee from isForUpdate, and the list is redrawn. Both branches reset
     * isOperatingDetails so the button works again.
     */
    public void addMember(View v) {
        if (!isOperatingDetails) {
            isOperatingDetails = true;
            String warnings = configureDetailsValidation();
            if (TextUtils.isEmpty(warnings)) {
                detailsAddUpdate(isForUpdate, new detailsOperation() {
                    @Override
                    public void addDetails() {
                        addAttendee();
                    }

                    @Override
                    public void updateDetails() {
                        updateAttendee();
                    }
                });

                loadListView();
                isOperatingDetails = false;
            } else {
                dt.alert.showWarningWithOneButton(warnings);
                isOperatingDetails = false;
            }
        }
    }

    /**
     * Checks run in order and the first failure is returned: a missing name, then the validator's
     * session rule for this id and date, then a presence type of "0". An empty string means the
     * attendee is valid.
     */
    private String configureDetailsValidation() {
        String warnings = "";
        String benName = dt.ui.editText.get(R.id.BenName);
        String whoAttend = dt.ui.spinner.getValue(R.id.WhoAttend);

        if (TextUtils.isEmpty(benName)) {
            return dt.gStr(R.string.select_correct_ben);
        }

        warnings = benValidator.isBenValidForSession(dt.ui.editText.get(R.id.BenId).trim(), dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.SessionDate)));
        if (!TextUtils.isEmpty(warnings)) {
            return warnings;
        }

        if (whoAttend.equals("0")) return dt.gStr(R.string.presenceType);

        return "";
    }

    /**
     * Adds the form's attendee unless the same BenId is already in this list, or a stored session
     * on the same date already lists them. For example, a beneficiary saved in another session
     * dated the same day is refused with "already exist".
     */
    private void addAttendee() {
        SessionMemberInfo detailsObject = dt.mapper.ModelFromUI(new SessionMemberInfo());
        boolean record = true;

        for (SessionMemberInfo item : visitListArray) {
            if (item.getBenId().equals(detailsObject.getBenId())) {
                record = false;
                break;
            }
        }

        // Values are quoted with sqlEscapeString. The join ties each attendee row to its session's
        // date.
        String query = " inner join SessionInfo on SessionInfo.RecordId = SessionMemberInfo.RecordId where SessionMemberInfo.BenId = " + DatabaseUtils.sqlEscapeString(detailsObject.getBenId()) + " AND SessionInfo.SessionDate = " + DatabaseUtils.sqlEscapeString(dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.SessionDate))) + " ";

        // A beneficiary may attend only one session per date
        if (repoDetails.getRecordCount(" count (SessionMemberInfo.BenId) count ", query) > 0) {
            record = false;
        }

        if (record) {
            // The true flag marks these as new-record values. The update path passes false.
            setCommonDetailsValues(detailsObject, true);
            detailsObject.setPresent(1);
            visitListArray.add(detailsObject);
            dt.msgSuccess(dt.gStr(R.string.ben_info_saved));
            clearMemberUi();
            isOperatingDetails = false;
        } else {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.ben_already_exist));
            isOperatingDetails = false;
        }
    }

    /**
     * Updates the attendee at detailsPos. The in-memory duplicate check skips that row itself, so
     * an attendee can be saved again without counting as a duplicate of itself.
     */
    private void updateAttendee() {
        if (detailsPos > -1) {
            final SessionMemberInfo detailsObject = dt.mapper.ModelFromUI(new SessionMemberInfo());
            boolean record = true;

            for (int i = 0; i < visitListArray.size(); i++) {
                if (i != detailsPos && visitListArray.get(i).getBenId().equals(detailsObject.getBenId())) {
                    record = false;
                }
            }

            // Rows of the session being edited are left out: saving replaces them
            String query = " inner join SessionInfo on SessionInfo.RecordId = SessionMemberInfo.RecordId where SessionMemberInfo.BenId = " + DatabaseUtils.sqlEscapeString(detailsObject.getBenId()) + " AND SessionInfo.SessionDate = " + DatabaseUtils.sqlEscapeString(dt.dateTime.sqliteDateFromString(dt.ui.editText.get(R.id.SessionDate))) + " AND SessionInfo.RecordId <> " + DatabaseUtils.sqlEscapeString(mMasterRecordId) + " ";
            if (repoDetails.getRecordCount(" count (SessionMemberInfo.BenId) count ", query) > 0) {
                record = false;
            }

            if (record) {
                setCommonDetailsValues(detailsObject, false);
                detailsObject.setPresent(1);
                // Replaces the row in place, so its list position and the guardians keyed by BenId
                // stay as they were.
                visitListArray.set(detailsPos, detailsObject);
                dt.msgSuccess(dt.gStr(R.string.ben_info_updated));
                clearMemberUi();
                isOperatingDetails = false;
            } else {
                dt.alert.showWarningWithOneButton(dt.gStr(R.string.ben_already_exist));
                isOperatingDetails = false;
            }
        }
    }

    public void clearMember(View v) {
        clearMemberUi();
    }

    /**
     * Leaves attendee edit mode and empties the attendee fields. BenId is refilled with the
     * current geo code, and that value is what addOrUpdateMaster measures.
     */
    private void clearMemberUi() {
        detailsPos = -1;
        isForUpdate = false;
        clearDetailsVariable();
        dt.ui.button.getRes(R.id.qrScan).setEnabled(true);
        dt.ui.listView.itemList.showHideNoRecordMessage(this, visitListArray, R.id.mRecyclerView, R.id.mNoDataMessage);
        dt.ui.fab.setImage(R.id.mAddMember, R.drawable.ic_action_done);
        dt.activity.clearUiComponent(new int[]{R.id.BenId, R.id.BenIdInput, R.id.BenName, R.id.Gender, R.id.WhoAttend, R.id.AttendanceRemarks});
        dt.ui.editText.set(R.id.BenId, geoManager.getGeoCode());
        dt.ui.spinner.set(R.id.BenTypeId, "0");
    }


    /**
     * Popup for guardian information add / update
     **/
    public void showGuardianPopup(final SessionMemberInfo detailsObject) {
        // The popup view is registered while the popup is open and unregistered in the dismiss
        // listener below.
        final View dialogView = dt.popup.popupDialogWithoutTitle(R.layout.dialog_popup_session_member);
        dt.setModalView(dialogView);

        dt.ui.button.getRes(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dt.popup.mPopupDialogNoTitle.dismiss();
            }
        });

        // Save merges the working guardian list back into allGuardiansListArray. Cancel only
        // dismisses, which discards the popup's edits.
        dt.ui.button.getRes(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateMemberGuardianList(detailsObject.getBenId());
            }
        });

        dt.popup.mPopupDialogNoTitle.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dt.setModalView(null);
            }
        });

        // The relation list depends on the guardian's gender, so it starts empty until a gender is
        // picked.
        setCascadeSpinnerGuardianRelation("");
        dt.ui.spinner.bind(R.id.GuardianGender, SpinnerData.gender);
        dt.ui.spinner.bind(R.id.GuardianRelation, SpinnerData.emptySpinner);

        // Copies this attendee's guardians into the working list. Every popup action edits only
        // this copy.
        benGuardiansListArray.clear();
        for (SessionMemberGuardians item : allGuardiansListArray) {
            if (item.getBenId().equals(detailsObject.getBenId())) {
                benGuardiansListArray.add(item);
            }
        }

        loadGuardianListView(dialogView);

        // The guardians' own add/update button. When all four fields are filled,
        // moreDetailsAddUpdate calls add or update according to isForUpdateGuardian. Otherwise the
        // same warning text is shown.
        dt.ui.fab.get(R.id.mSaveDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(warningMessage())) {
                    moreDetailsAddUpdate(isForUpdateGuardian, new moreDetailsOperation() {
                        @Override
                        public void addDetails() {
                            addGuardianRecord(detailsObject.getBenId(), dialogView);
                        }

                        @Override
                        public void updateDetails() {
                            updateGuardianRecord(detailsObject.getBenId(), dialogView);
                        }
                    });
                    scrollView.scrollTo(0, scrollView.getBottom());
                } else {
                    dt.alert.showWarningWithOneButton(warningMessage());
                }
            }
        });

        dt.ui.fab.get(R.id.mClearDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearGuardianUi(dialogView);
            }
        });
    }

    /**
     * Removes every guardian of benId from the full list and appends the working copy, so the
     * popup's result replaces the old rows entirely. The i-- recheck avoids skipping shifted
     * elements.
     */
    private void updateMemberGuardianList(String benId) {
        for (int i = 0; i < allGuardiansListArray.size(); i++) {
            if (allGuardiansListArray.get(i).getBenId().equals(benId)) {
                allGuardiansListArray.remove(i);
                i--;
            }
        }
        allGuardiansListArray.addAll(benGuardiansListArray);
        dt.popup.mPopupDialogNoTitle.dismiss();
    }

    /**
     * The gender spinner position selects the relation list: position 0 gives the empty list, 1
     * the male relations and 2 the female relations. The value is passed on as the relation to
     * keep selected.
     */
    private void setCascadeSpinnerGuardianRelation(final String value) {
        dt.ui.spinner.onChange(R.id.GuardianGender, new Ux.onSpinnerChangeListener() {
            @Override
            public void onChange(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                dt.ui.spinner.cascadeBind(selectedItemPosition, R.id.GuardianRelation, value, new SpinnerValue[][]{SpinnerData.emptySpinner, SpinnerData.relationMale, SpinnerData.relationFemale});
            }
        });
    }

    /**
     * Clicking a guardian row loads it for editing. Swiping removes it from the working list only,
     * then resets the guardian form.
     */
    private void loadGuardianListView(final View dialogView) {
        dt.ui.listView.itemList.showHideNoRecordMessage(this, benGuardiansListArray, R.id.mGuardianRecyclerView, R.id.mGuardianNoDataMessage);
        dt.ui.listView.itemList.initList((RecyclerView) dialogView.findViewById(R.id.mGuardianRecyclerView), benGuardiansListArray,
                R.layout.adapter_recycler_style_ad_guardian, R.id.deleteRec, 1, 1, R.drawable.ic_action_sponsor_id,
                new ItemList.onPopupRecyclerViewItemClick() {
                    @Override
                    public void onItemRowClick(Object object, int position) {
                        detailsPosGuardian = position;
                        SessionMemberGuardians item = benGuardiansListArray.get(position);
                        loadGuardianDetailsToUI(item, dialogView);
                    }
                }, null,
                new ItemList.onPopupRecyclerViewItemSwipe() {
                    @Override
                    public boolean onItemRowSwipe(int position) {
                        benGuardiansListArray.remove(position);
                        dt.ui.listView.itemList.popupAdapter.notifyDataSetChanged();
                        clearGuardianUi(dialogView);
                        return true;
                    }
                }, null, dt.gStr(R.string.already_synced));
    }

    private void loadGuardianDetailsToUI(SessionMemberGuardians guardianObject, View dialogView) {
        isForUpdateGuardian = true;
        // The UUID is kept so that updateGuardianRecord writes the edited guardian back with the
        // same identity.
        guardianUUID = guardianObject.getUUID();
        dt.mapper.UIFromModel(guardianObject, dialogView);
        setCascadeSpinnerGuardianRelation(guardianObject.getGuardianGender());
        dt.ui.fab.setImage(R.id.mSaveDetails, R.drawable.ic_action_done_all);
    }

    /**
     * Returns "" only when gender and relation are both chosen (not "0") and name and age are both
     * filled. Otherwise it returns the guardian input message.
     */
    private String warningMessage() {
        return !dt.ui.spinner.getValue(R.id.GuardianGender).equals("0") && !dt.ui.spinner.getValue(R.id.GuardianRelation).equals("0") && !TextUtils.isEmpty(dt.ui.editText.get(R.id.GuardianName)) && !TextUtils.isEmpty(dt.ui.editText.get(R.id.GuardianAge)) ? "" : dt.gStr(R.string.input_guardian_info);
    }

    private void addGuardianRecord(String benId, View dialogView) {
        SessionMemberGuardians detailsObject = dt.mapper.ModelFromUI(new SessionMemberGuardians(), dialogView);
        detailsObject.setBenId(benId);
        // A new guardian's UUID is built from the user id and the current time value.
        detailsObject.setUUID(dt.pref.getInt("UserId") + dt.dateTime.getCurrentDateTimeMils());

        boolean record = false;
        // Guardian names must be unique per attendee. A second guardian with the same name is
        // refused.
        for (int i = 0; i < benGuardiansListArray.size(); i++) {
            if (benGuardiansListArray.get(i).getGuardianName().equals(detailsObject.getGuardianName())) {
                record = true;
            }
        }

        if (!record) {
            benGuardiansListArray.add(detailsObject);
            clearGuardianUi(dialogView);
        } else {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.sorry), dt.gStr(R.string.ben_already_exist));
        }
    }

    private void updateGuardianRecord(String benId, View dialogView) {
        // Does nothing unless a guardian row was selected first.
        if (detailsPosGuardian > -1) {
            SessionMemberGuardians detailsObject = dt.mapper.ModelFromUI(new SessionMemberGuardians(), dialogView);
            detailsObject.setBenId(benId);
            detailsObject.setUUID(guardianUUID);
            benGuardiansListArray.set(detailsPosGuardian, detailsObject);
            clearGuardianUi(dialogView);
        }
    }

    /**
     * Leaves guardian edit mode, redraws the popup list and empties the four guardian fields.
     */
    private void clearGuardianUi(View dialogView) {
        guardianUUID = "";
        detailsPosGuardian = -1;
        isForUpdateGuardian = false;
        dt.ui.listView.itemList.showHideNoRecordMessage(this, benGuardiansListArray, R.id.mGuardianRecyclerView, R.id.mGuardianNoDataMessage);
        loadGuardianListView(dialogView);
        dt.ui.fab.setImage(R.id.mSaveDetails, R.drawable.ic_action_done);
        dt.activity.clearUiComponent(new int[]{R.id.GuardianName, R.id.GuardianAge, R.id.GuardianGender, R.id.GuardianRelation});
    }

    /**
     * Master save. Passing the field checks, the time check, and the rule that at least one
     * attendee exists leads to RecordsAddUpdate, which chooses addMaster or the update
     * confirmation based on mMasterRecordId.
     */
    public void addOrUpdateMaster(View v) {
        // Proceeds only while the BenId field holds fewer than 9 characters. A longer value means
        // an id is still in the attendee form, and the user is asked to save that beneficiary
        // first.
        if (dt.ui.editText.get(R.id.BenId).trim().length() < 9) {
            configureMasterValidation();
            if (dt.validation.isValid()) {
                // Saving continues only when this comparison of EndTime against StartTime returns
                // true; otherwise the invalid time warning is shown.
                if (dt.dateTime.CompareTimeIsSmaller(dt.ui.editText.get(R.id.EndTime), dt.ui.editText.get(R.id.StartTime))) {
                    if (visitListArray.size() > 0) {
                        RecordsAddUpdate(mMasterRecordId, new RecordOperation() {
                            @Override
                            public void AddRecord() {
                                addMaster();
                            }

                            @Override
                            public void UpdateRecord(final long id) {
                                // Updating first asks for confirmation. Cancelling returns to the
                                // session list without writing anything.
                                mMasterRecordId = String.valueOf(id);
                                dt.alert.showWarning(dt.gStr(R.string.update_warning_message));
                                dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                                    @Override
                                    public void onAlertClick(boolean isCancel) {
                                        if (!isCancel) {
                                            updateMaster(String.valueOf(id));
                                        } else {
                                            call(SessionRegisterListActivity.class, "");
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        dt.alert.showWarningWithOneButton(dt.gStr(R.string.member_save_request));
                    }
                } else {
                    dt.alert.showWarningWithOneButton(dt.gStr(R.string.time_invalid));
                }
            } else {
                // On a validation failure, the form scrolls to the top, where the header fields
                // are.
                scrollView.scrollTo(0, 0);
            }
        } else {
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.ben_save_request));
        }
    }

    /**
     * Start time, end time and topic text must be filled, and category and type must be chosen.
     */
    private void configureMasterValidation() {
        dt.validation.setEditTextIsNotEmpty(new String[]{"StartTime", "EndTime", "TopicId"}, new String[]{dt.gStr(R.string.sessionStartTime), dt.gStr(R.string.sessionEndTime), dt.gStr(R.string.subject)});
        dt.validation.setSpinnerIsNotEmpty(new String[]{"CategoryId", "TypeId"});
    }

    /**
     * Writes the header first, because its generated RecordId is needed by every child row.
     * Topics, attendees and guardians follow, and the assembled object, children included, is sent
     * to remote with "*".
     */
    public void addMaster() {
        SessionInfo data = dt.mapper.ModelFromUI(new SessionInfo());
        setCommonModelValues(data, true);
        dt.tools.setSqlDate(data, new String[]{"SessionDate"});
        // The id comes back as a string and is parsed to a long for each child row.
        mMasterRecordId = repo.add(data);

        ArrayList<SessionInfoTopic> finalTopicList = addTopicInRepo(mMasterRecordId);

        if (visitListArray.size() > 0) {
            for (int i = 0; i < visitListArray.size(); i++) {
                visitListArray.get(i).setRecordId(Long.parseLong(mMasterRecordId));
            }
            repoDetails.add(visitListArray);
        }

        if (allGuardiansListArray.size() > 0) {
            for (int i = 0; i < allGuardiansListArray.size(); i++) {
                allGuardiansListArray.get(i).setRecordId(Long.parseLong(mMasterRecordId));
            }
            repoGuardian.add(allGuardiansListArray);
        }

        // The attendees pass through updateDetailsSyncStatus before being attached to the object
        // that is sent to remote.
        data.setSessionMemberInfo((List) socketManager.updateDetailsSyncStatus(visitListArray));
        data.setSessionMemberGuardians(allGuardiansListArray);
        data.setSessionInfoTopic(finalTopicList);

        socketManager.updateRemote("*", data);
        callOnSuccess(SessionRegisterListActivity.class, dt.gStr(R.string.successfully_data_inserted));
    }

    /**
     * Rewrites the header in place, then deletes all child rows for recordId and inserts the
     * current in-memory lists. Deleting and re-inserting keeps the stored children equal to what
     * the form shows.
     */
    public void updateMaster(String recordId) {
        SessionInfo data = dt.mapper.ModelFromUI(new SessionInfo());
        setCommonModelValues(data, false);
        dt.tools.setSqlDate(data, new String[]{"SessionDate"});

        data.setRecordId(Long.parseLong(recordId));
        repo.update(data, "RecordId = ?", new String[]{recordId});
        repoDetails.removeAll("RecordId = " + recordId);
        repoTopic.removeAll("RecordId = " + recordId);
        repoGuardian.removeAll("RecordId = " + recordId);

        // Topics are rebuilt from the current checklist. Topics that were already stored get their
        // previous UUIDs back inside addTopicInRepo.
        ArrayList<SessionInfoTopic> finalTopicList = addTopicInRepo(recordId);

        if (visitListArray.size() > 0) {
            for (int i = 0; i < visitListArray.size(); i++) {
                visitListArray.get(i).setRecordId(Long.parseLong(mMasterRecordId));
            }
            repoDetails.add(visitListArray);
        }

        if (allGuardiansListArray.size() > 0) {
            for (int i = 0; i < allGuardiansListArray.size(); i++) {
                allGuardiansListArray.get(i).setRecordId(Long.parseLong(mMasterRecordId));
            }
            repoGuardian.add(allGuardiansListArray);
        }

        data.setSessionMemberInfo((List) socketManager.updateDetailsSyncStatus(visitListArray));
        data.setSessionMemberGuardians(allGuardiansListArray);
        data.setSessionInfoTopic(finalTopicList);

        socketManager.updateRemote("*", data);
        callOnSuccess(SessionRegisterListActivity.class, dt.gStr(R.string.update_finish));
    }

    /**
     * Turns every checked box in the topic checklist into a topic row for recordId and stores
     * them. A topic whose TopicId matches a loaded topic reuses that topic's UUID; others get a
     * new one. The inserted rows are also returned for the remote object.
     */
    private ArrayList<SessionInfoTopic> addTopicInRepo(String recordId) {
        ArrayList<ListCheckBox> allCheckList = dt.ui.listView.checkList.listHashMap.get("SessionInfoTopic");
        ArrayList<SessionInfoTopic> insertTopicList = new ArrayList<>();
        for (ListCheckBox checkbox : allCheckList) {
            if (checkbox.isCheckState()) {
                insertTopicList.add(getTopicItem(Long.parseLong(recordId), checkbox));
            }
        }

        if (insertTopicList.size() > 0) {
            for (SessionInfoTopic newItem : insertTopicList) {
                for (SessionInfoTopic oldItem: topicListArray){
                    // A topic loaded with the session keeps its UUID
                    if (newItem.getTopicId().equals(oldItem.getTopicId())){
                        newItem.setUUID(oldItem.getUUID());
                    }
                }
                if (TextUtils.isEmpty(newItem.getUUID())) {
                    // Short pause so each generated time-based UUID differs
                    dt.threading.sleep(5);
                    newItem.setUUID(dt.pref.getInt("UserId") + dt.dateTime.getCurrentDateTimeMils());
                }
            }
            repoTopic.add(insertTopicList);
        }
        return insertTopicList;
    }

    /**
     * Maps a checkbox to a topic row: its type id becomes the category, its tag the topic type,
     * and its code the topic id. This matches the token layout that loadRecord rebuilds.
     */
    public SessionInfoTopic getTopicItem(long recordId, ListCheckBox item) {
        SessionInfoTopic topicItem = new SessionInfoTopic();
        topicItem.setRecordId(recordId);
        topicItem.setCategoryId(item.getCheckboxTypeId());
        topicItem.setTopicType(item.getCheckboxTag());
        topicItem.setTopicId(item.getCheckboxCode());
        return topicItem;
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
        // The connect item opens the socket connection. The geo item opens the location picker.
        switch (item.getItemId()) {
            case R.id.action_connect:
                socketManager.connectSocket();
                break;
            case R.id.action_geo:
                inflateGeo(false);
                break;
        }
    }

    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.main_page_menu;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Back always returns to the session list, and unsaved attendees are left behind.
     */
    @Override
    public void onBackPressed() {
        call(SessionRegisterListActivity.class, "");
    }

    /**
     * QR Code and its processing
     **/
    public void qrScan(View v) {
        try {
            dt.qr.initQrCode();
        } catch (Exception ex) {
            ex.printStackTrace();
            dt.msgError(dt.gStr(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that are not from the scanner parse to null and are handed to the base activity.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // A scanned id is looked up locally. When the scan yields null or empty text, or the
            // local lookup returns no name or an empty one, the socket fetch for BenId and date is
            // tried instead.
            String scan_result = dt.qr.getStringObject(result);
            if (scan_result != null) {
                if (!TextUtils.isEmpty(scan_result)) {
                    MemberInfo member = benValidator.getBen(scan_result, R.id.BenId, new String[]{"BenId", "BenName", "Gender"}, null);
                    dt.ui.editText.set(R.id.BenId, scan_result);
                    if (member.getBenName() != null) {
                        if (TextUtils.isEmpty(member.getBenName())) {
                            socketManager.getData("SessionInfo", R.id.BenId, R.id.SessionDate);
                        }
                    } else {
                        socketManager.getData("SessionInfo", R.id.BenId, R.id.SessionDate);
                    }
                } else {
                    socketManager.getData("SessionInfo", R.id.BenId, R.id.SessionDate);
                }
            } else {
                socketManager.getData("SessionInfo", R.id.BenId, R.id.SessionDate);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
