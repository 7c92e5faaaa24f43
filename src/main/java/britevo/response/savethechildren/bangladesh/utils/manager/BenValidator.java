/*
 * Looks up beneficiary (member) records by id in local database tables, copies their fields into
 * on-screen views, and checks whether a member may receive a service. getBenName watches an input
 * field, builds the full id from the geo code plus the zero-padded digits, and calls getBen.
 * getBen fills the mapped views, calls getBenAge, and notifies a listener. isBenApplicable,
 * isBenValidForSession and getBenProfile turn the stored rows into an error string, where an empty
 * string means valid, or into a summary of the latest dated events. The six repositories are
 * created once in the constructor and shared by every method. View lookups cast dt.c to Activity,
 * so it must be one.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;
import base.library.droidTool.dtlib.Ux;
import base.library.droidTool.geo.GeoManager;
import base.library.droidTool.model.SpinnerValue;
import base.library.droidTool.model.UserLocation;

import java.lang.reflect.Field;
import java.util.Locale;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.BenAge;
import britevo.response.savethechildren.bangladesh.models.registration.BenInfo;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionMemberInfo;
import britevo.response.savethechildren.bangladesh.models.utils.SessionAndMeasurementInfo;

/**
 * Bundles lookup, age calculation, eligibility checks and view filling for members; each
 * repository is bound to dt.c and reads one model's rows.
 */
public class BenValidator {

    public DroidTool dt;
    /**
     * Supplies the geo code prefix used to build full ids and the district, upazila, union and
     * village codes stamped by setCommonModelValues.
     */
    public GeoManager geoManager;

    /**
     * Source of every BenId lookup in getBen, getBenAge, both isBenApplicable overloads and
     * getBenProfile.
     */
    public Repository<MemberInfo> repoBen;
    public Repository<BenInfo> repoBenProfile;
    /**
     * Also queried by getBenProfile and todaySessionAndMeasurementInfo with joins to the Gmp
     * table; getBenProfile reads the rows as BenInfo.
     */
    public Repository<GmpDetails> repoGmp;
    public Repository<SessionMemberInfo> repoSession;
    public Repository<Distribution> repoDistribution;
    public Repository<Discharge> repoDischarge;

    /**
     * Dereferences dt.c immediately, so dt must be non-null with its context set before
     * construction.
     */
    public BenValidator(DroidTool dt, GeoManager geoManager) {
        this.dt = dt;
        this.geoManager = geoManager;
        this.repoBen = new Repository<MemberInfo>(this.dt.c, new MemberInfo());
        this.repoBenProfile = new Repository<BenInfo>(this.dt.c, new BenInfo());
        this.repoGmp = new Repository<GmpDetails>(this.dt.c, new GmpDetails());
        this.repoSession = new Repository<SessionMemberInfo>(this.dt.c, new SessionMemberInfo());
        this.repoDistribution = new Repository<Distribution>(this.dt.c, new Distribution());
        this.repoDischarge = new Repository<Discharge>(this.dt.c, new Discharge());
    }


    /**
     * Called by getBen only after a matching row was found, with that first row.
     */
    public interface benValidationListener {
        public void onBenFound(MemberInfo ben);
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSqlValue(String value) {
        // Example: a'b becomes a''b, so a quote in an id cannot end the literal early; null is
        // returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The lookup is driven entirely by text changes: each edit of inputBenRes rewrites
     * inputBenIdToAppendRes and, once that holds 18 characters, runs getBen. Passing 0 for
     * outputBenNameRes skips the name display.
     */
    public void getBenName(int inputBenRes, int inputBenIdToAppendRes,
                           int outputBenNameRes, final String[] jsonRule,
                           final benValidationListener listener) {
        // Runs even when inputBenRes is 0, so the id field always starts with the bare geo code
        // prefix.
        dt.ui.editText.set(inputBenIdToAppendRes, geoManager.getGeoCode());
        if (inputBenRes != 0) {
            // Final copies so the anonymous change listener can capture them.
            final int benInputRes = inputBenRes;
            final int benIdRes = inputBenIdToAppendRes;
            final int benNameRes = outputBenNameRes;
            dt.ui.editText.onChange(inputBenRes, new Ux.onEditTextChangeListener() {
                @Override
                public void onChange(Editable s) {
                    // Only edits made while the input has focus count; getBen clears that focus
                    // after a hit, so later programmatic changes do not trigger another lookup.
                    if (dt.ui.editText.getRes(benInputRes).hasFocus()) {
                        String str = s.toString().trim();
                        // The text is parsed as a long, so it must be digits. Example: "123456"
                        // pads to "0000123456" and is appended to the geo code; under six
                        // characters the id field falls back to the geo code alone.
                        if (str.length() >= 6) {
                            //-----Appending With GeoCode and Ben Id-----------//
                            String benId = String.format(Locale.US, "%010d", Long.parseLong(str));
                            dt.ui.editText.set(benIdRes, geoManager.getGeoCode() + benId);
                        } else {
                            dt.ui.editText.set(benIdRes, geoManager.getGeoCode());
                        }
                        //-----Get Ben once the full id (18 characters) is entered-----------//
                        String benIdWithGeo = dt.ui.editText.get(benIdRes).trim();
                        // The padded id is 10 characters for any number of up to ten digits, as
                        // "%010d" formats it. So the lookup only fires for such a number and a geo
                        // code prefix exactly 8 characters long.
                        if (benIdWithGeo.length() == 18) {
                            // getBen also fills the jsonRule views and shows a not-found message
                            // on a miss; in that case it returns an empty MemberInfo, whose name
                            // is shown.
                            MemberInfo ben = getBen(benIdWithGeo, benInputRes, jsonRule, listener);
                            //-----If want to display Ben Name, then set it's out put id-----------//
                            if (benNameRes != 0) {
                                dt.ui.editText.set(benNameRes, ben.getBenName());
                            }
                        } else {
                            // Any id that is not 18 characters clears the displayed name, so a
                            // stale name never stays after the id is edited.
                            if (benNameRes != 0) {
                                dt.ui.editText.set(benNameRes, "");
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Reads the first row matching benId. When jsonData is given, each entry names a public
     * MemberInfo field, optionally followed by "-true" or "-false", and the view whose resource id
     * has the same name gets the field's value. getBenAge is then run with the same entries, focus
     * and keyboard are dropped, and the listener is called. On a miss it shows qr_no_ben and
     * returns a new MemberInfo.
     */
    public MemberInfo getBen(String benId, int inputBenRes, String[] jsonData, benValidationListener listener) {
        MemberInfo ben = new MemberInfo();
        String where = " where BenId = '" + escapeSqlValue(benId) + "'";
        MemberInfo[] membersArray = repoBen.getAll(where, "", MemberInfo[].class);
        if (membersArray.length > 0) {
            if (jsonData != null) {
                try {
                    // getFields yields public fields only, inherited ones included; for each field
                    // every jsonData entry is checked, so one field can be mapped more than once.
                    for (Field field : membersArray[0].getClass().getFields()) {
                        field.setAccessible(true);
                        String name = field.getName().toString();
                        String value = field.get(membersArray[0]) != null ? field.get(membersArray[0]).toString() : "";
                        // Populating Mapped Data
                        for (String json : jsonData) {
                            String valueStatus = "";
                            // Example: "BenName-false" gives json "BenName" and valueStatus
                            // "false", so the view is filled but disabled. Only the reassigned
                            // loop variable changes; the array keeps its entries.
                            if (json.contains("-")) {
                                String[] splitJson = json.split("-");
                                json = splitJson[0];
                                valueStatus = splitJson[1];
                            }
                            if (json.equals(name)) {
                                try {
                                    // Get Resources
                                    Resources res = dt.c.getResources();
                                    // If no view carries this name, findViewById returns null, the
                                    // visibility call throws, and the inner catch skips just this
                                    // entry.
                                    int resourceId = res.getIdentifier(name, "id", dt.c.getPackageName());
                                    View view = ((Activity) dt.c).findViewById(resourceId);
                                    // Hidden views are left untouched, so a layout can list a
                                    // field in jsonData and still hide it.
                                    if (view.getVisibility() == View.VISIBLE) {
                                        setValues(view, name, value, valueStatus);
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Fills age-derived views such as AgeInMonth from the same jsonData; this runs a
                // second query for the same id.
                getBenAge(benId, jsonData);
            }

            ben = membersArray[0];
            // Clearing focus makes the hasFocus guard in getBenName ignore later edits until the
            // user returns to the field.
            if (inputBenRes != 0) {
                EditText editText = dt.ui.editText.getRes(inputBenRes);
                if (editText != null) {
                    editText.clearFocus();
                }
                dt.tools.hideSoftKeyboard();
            }
            if (listener != null) {
                listener.onBenFound(ben);
            }
        } else {
            dt.msg(dt.gStr(R.string.qr_no_ben));
        }

        return ben;
    }

    /**
     * Selects only DateOfBirth and RegistrationDate and derives four values: the age string, the
     * age in months and the age in years as of today, and the admission age in months from birth
     * to registration. With null jsonData it only computes, as isBenApplicable uses it. If no row
     * is found it shows an error and returns a default BenAge.
     */
    public BenAge getBenAge(String benId, String[] jsonData) {
        BenAge age = new BenAge();
        String where = " where BenId = '" + escapeSqlValue(benId) + "'";
        MemberInfo[] membersArray = repoBen.getAllWithPreClause("DateOfBirth, RegistrationDate ", where, "", MemberInfo[].class);
        if (membersArray != null) {
            if (membersArray.length > 0) {
                String dob = membersArray[0].getDateOfBirth();
                age.setAge(
                        dt.dateTime.getAgeStringFromStringDate(
                                dob,
                                dt.dateTime.calenderFromString(dt.dateTime.getSqlCurrentDate())));
                // Unlike the other two current-age values, the end date here comes from
                // getCurrentDate rather than getSqlCurrentDate.
                age.setAgeInMonth(dt.dateTime.getAgeInMonthFromDOB(dob,
                        dt.dateTime.calenderFromString(dt.dateTime.getCurrentDate()),
                        null, 0, false));
                age.setAgeInYear(
                        dt.dateTime.getAgeInYearFromDOB(dob,
                                dt.dateTime.calenderFromString(dt.dateTime.getSqlCurrentDate()),
                                null, 0));
                // Example: a member registered 30 months after birth gets 30 here, whatever
                // today's date is.
                age.setAdmissionAgeInMonth(dt.dateTime.getAgeInMonthFromDOB(
                        dob,
                        dt.dateTime.calenderFromString(membersArray[0].getRegistrationDate()),
                        null, 0, false));
                // Same mapping as in getBen, but over BenAge's public fields, so entries name age
                // properties and not member columns.
                if (jsonData != null) {
                    try {
                        for (Field field : age.getClass().getFields()) {
                            field.setAccessible(true);
                            String name = field.getName().toString();
                            String value = field.get(age) != null ? field.get(age).toString() : "";
                            // Populating Mapped Data
                            for (String json : jsonData) {
                                String valueStatus = "";
                                if (json.contains("-")) {
                                    String[] splitJson = json.split("-");
                                    json = splitJson[0];
                                    valueStatus = splitJson[1];
                                }
                                if (json.equals(name)) {
                                    try {
                                        // Get Resources
                                        Resources res = dt.c.getResources();
                                        int resourceId = res.getIdentifier(name, "id", dt.c.getPackageName());
                                        View view = ((Activity) dt.c).findViewById(resourceId);
                                        if (view.getVisibility() == View.VISIBLE) {
                                            setValues(view, name, value, valueStatus);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            }

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                dt.msgError(dt.gStr(R.string.qr_no_ben));
            }
        } else {
            dt.msgError(dt.gStr(R.string.qr_no_ben));
        }

        return age;
    }

    /**
     * Writes value into view and sets its enabled state from valueStatus: "true" enables, any
     * other non-empty text disables. An empty status enables text views but disables spinners.
     */
    private void setValues(View view, String name, String value, String valueStatus) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(value);
            if (!TextUtils.isEmpty(valueStatus)) {
                if (valueStatus.equals("true")) {
                    textView.setEnabled(true);
                } else {
                    textView.setEnabled(false);
                }
            } else {
                textView.setEnabled(true);
            }
        }
        // EditText extends TextView, so the block above has already run; here the text is replaced
        // with a formatted date when the field name contains "Date".
        if (view instanceof EditText) {
            EditText textView = (EditText) view;
            if (name.contains("Date")) {
                textView.setText(dt.dateTime.fineFormatDateFromString(value));
            } else {
                textView.setText(value);
            }
            if (!TextUtils.isEmpty(valueStatus)) {
                if (valueStatus.equals("true")) {
                    textView.setEnabled(true);
                } else {
                    textView.setEnabled(false);
                }
            } else {
                textView.setEnabled(true);
            }
        }
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            try {
                // Looks up the option list stored under the field name and selects the entry whose
                // valueText equals value. A missing list throws a NullPointerException, which this
                // catch does not handle; getBen's and getBenAge's inner catches skip the entry.
                spinner.setSelection(getSpinnerValueIndex(value, dt.ui.spinnerValueMap.get(name)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(valueStatus)) {
                if (valueStatus.equals("true")) {
                    spinner.setEnabled(true);
                } else {
                    spinner.setEnabled(false);
                }
            } else {
                // Spinners without a status end up read-only, the opposite of the text view
                // default.
                spinner.setEnabled(false);
            }
        }
    }

    /**
     * Linear scan where the first equal valueText wins on duplicates; -1 means no entry matched.
     */
    private int getSpinnerValueIndex(String value, SpinnerValue[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].valueText.equals(value)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Returns an empty string when the member may be admitted, otherwise the message of the last
     * rule that failed. Active must be 0; type "2" has an age limit, type "1" must be at most 23
     * months; otherwise a delivery date over 180 days old fails. Missing or short ScopeId and
     * MOHAId only show a message and do not change the result.
     */
    public String isBenApplicable(String benId) {

        String strError = "";
        if (!TextUtils.isEmpty(benId)) {
            MemberInfo ben = new MemberInfo();
            String where = " where BenId = '" + escapeSqlValue(benId) + "'";
            try {
                MemberInfo[] memberArray = repoBen.getAll(where, "", MemberInfo[].class);
                if (memberArray.length > 0) {
                    ben = memberArray[0];
                    int benStatus = ben.getActive();
                    if (benStatus == 0) {
                        // Check CTG & BSFP
                        int ageInMonth = getBenAge(benId, null).getAgeInMonth();
                        String dob = ben.getDateOfBirth();
                        String reg = ben.getRegistrationDate();
                        String deliveryDate = ben.getDeliveryDate();
                        String benTypeId = ben.getBenTypeId();

                        // Months from birth to registration, the same figure getBenAge stores as
                        // the admission age.
                        int admissionAgeMonth = dt.dateTime.getAgeInMonthFromDOB(
                                dob,
                                dt.dateTime.calenderFromString(reg),
                                null, 0, false);

                        // Members registered at exactly 55 months get a limit of 64 months instead
                        // of 59. Example: at 62 months, one registered at 55 passes, while one
                        // registered at 54 gets over_59.
                        if (admissionAgeMonth == 55) {
                            if (ageInMonth > 64 && benTypeId.equals("2")) {
                                strError = dt.gStr(R.string.over_59);

                            }
                        } else {
                            if (ageInMonth > 59 && benTypeId.equals("2")) {
                                strError = dt.gStr(R.string.over_59);

                            }
                        }

                        // Later checks overwrite strError. A type "2" member over the age limit who
                        // also has a delivery date more than 180 days old returns
                        // alert_common_benchild, not over_59.
                        if (ageInMonth > 23 && benTypeId.equals("1")) {
                            strError = dt.gStr(R.string.over_23);

                        } else {
                            // Reached for every member not rejected by the type "1" rule,
                            // including type "2" members already flagged. Example: a delivery 181
                            // days ago gives alert_common_benchild.
                            if (!TextUtils.isEmpty(deliveryDate)) {
                                int days = dt.dateTime.getDaysBetweenTwoDate(dt.dateTime.sqliteDateFromString(deliveryDate),
                                        dt.dateTime.getSqlCurrentDate());
                                if (days > 180) {
                                    strError = dt.gStr(R.string.alert_common_benchild);
                                }
                            }
                        }

                        // ScopeId needs at least 5 characters and is checked first; MOHAId is only
                        // checked when ScopeId passes. A null id throws here, and the catch below
                        // returns qr_no_ben.
                        String scopeId = ben.getScopeId();
                        String mohaId = ben.getMOHAId();
                        if (scopeId.length() < 5) {
                            dt.msgError(dt.gStr(R.string.no_scope_id));
                        } else if (mohaId.length() < 10) {
                            dt.msgError(dt.gStr(R.string.no_moha_id));
                        }

                    } else {
                        strError = dt.gStr(R.string.ben_out_of_service);
                    }

                } else {
                    strError = dt.gStr(R.string.qr_no_ben);
                }
            } catch (Exception ex) {
                // Any failure in the lookup or the checks is reported as not found.
                ex.printStackTrace();
                strError = dt.gStr(R.string.qr_no_ben);
            }
        } else {
            strError = dt.gStr(R.string.qr_no_ben);
        }

        return strError;
    }

    /**
     * Variant where the caller supplies the admission age. A positive admissionAgeMonth runs the
     * age rules on that value; zero or less runs only the 180-day check on admissionDate. ScopeId
     * must reach 16 characters here, not 5. Example: type "1" with admissionAgeMonth 24 returns
     * over_23.
     */
    public String isBenApplicable(String benId, String admissionDate, int admissionAgeMonth) {
        String strError = "";
        if (!TextUtils.isEmpty(benId)) {
            MemberInfo ben = new MemberInfo();
            String where = " where BenId = '" + escapeSqlValue(benId) + "'";
            try {
                MemberInfo[] memberArray = repoBen.getAll(where, "", MemberInfo[].class);
                if (memberArray.length > 0) {
                    ben = memberArray[0];
                    int benStatus = ben.getActive();
                    if (benStatus == 0) {
                        // Check CTG & BSFP
                        if (admissionAgeMonth > 0) {
                            String dob = ben.getDateOfBirth();
                            String reg = ben.getRegistrationDate();
                            String benTypeId = ben.getBenTypeId();

                            int registrationAgeMonth = dt.dateTime.getAgeInMonthFromDOB(
                                    dob,
                                    dt.dateTime.calenderFromString(reg),
                                    null, 0, false);
                            // The 55-month exception is decided by the stored registration age,
                            // but the limit is applied to the caller's admissionAgeMonth.
                            if (registrationAgeMonth == 55) {
                                if (admissionAgeMonth > 64 && benTypeId.equals("2")) {
                                    strError = dt.gStr(R.string.over_59);
                                }
                            } else {
                                if (admissionAgeMonth > 59 && benTypeId.equals("2")) {
                                    strError = dt.gStr(R.string.over_59);
                                }
                            }

                            // Checked after the type "2" rules, so for a type "1" member it is the
                            // only age rule that can set the result.
                            if (admissionAgeMonth > 23 && benTypeId.equals("1")) {
                                strError = dt.gStr(R.string.over_23);
                            }
                        } else {
                            // A null admissionDate throws on trim, and the catch below turns the
                            // result into qr_no_ben.
                            if (!TextUtils.isEmpty(admissionDate.trim())) {
                                int days = dt.dateTime.getDaysBetweenTwoDate(dt.dateTime.sqliteDateFromString(admissionDate),
                                        dt.dateTime.getSqlCurrentDate());
                                if (days > 180) {
                                    strError = dt.gStr(R.string.alert_common_benchild);
                                }
                            }
                        }


                        String scopeId = ben.getScopeId();
                        String mohaId = ben.getMOHAId();
                        if (scopeId.length() < 16) {
                            dt.msgError(dt.gStr(R.string.no_scope_id));
                        } else if (mohaId.length() < 10) {
                            dt.msgError(dt.gStr(R.string.no_moha_id));
                        }

                    } else {
                        strError = dt.gStr(R.string.ben_out_of_service);
                    }

                } else {
                    strError = dt.gStr(R.string.qr_no_ben);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                strError = dt.gStr(R.string.qr_no_ben);
            }
        } else {
            strError = dt.gStr(R.string.qr_no_ben);
        }

        return strError;
    }

    /**
     * Validates attendance for today's session through getBenProfile. The checks run in order:
     * found, active, GMP recorded on currentGmpDate, type "1" or "2", and last GMP status "1". The
     * first failure decides the message.
     */
    public String isBenValidForSession(String benId, String currentGmpDate) {
        String strError = "";
        if (!TextUtils.isEmpty(benId)) {
            BenInfo ben = getBenProfile(benId);
            try {
                // getBenProfile leaves the name empty when no row matches, so an empty name stands
                // for a missing member. The date is compared as plain text, so currentGmpDate must
                // use the same format as the stored GmpDate.
                if (!TextUtils.isEmpty(ben.getBenName())) {
                    if (ben.getActive() == 0) {
                        // Check Today's Attendance
                        if (ben.getLastGmpDate().equals(currentGmpDate)) {
                            // Check the ben type
                            if (ben.getBenTypeId().equals("1") ||
                                    ben.getBenTypeId().equals("2")) {
                                // Check the last GMP status
                                if (ben.getLastStatus().equals("1")) {
                                    // Valid, no error
                                } else {
                                    // The last GMP matched today's date but its status was not
                                    // "1".
                                    strError = dt.gStr(R.string.not_bsfp_children);
                                }
                            } else {
                                strError = dt.gStr(R.string.not_under_children);
                            }
                        } else { // Gmp not entered yet
                            strError = dt.gStr(R.string.today_no_gmp);
                        }
                    } else {
                        strError = dt.gStr(R.string.ben_out_of_service);
                    }

                } else {
                    strError = dt.gStr(R.string.qr_no_ben);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                strError = dt.gStr(R.string.qr_no_ben);
            }

        } else {
            strError = dt.gStr(R.string.qr_no_ben);
        }
        return strError;
    }

    /**
     * Always returns a BenInfo. When no member matches, the id is "" and every field keeps its
     * default: "0" for type and status fields, 0 for the ints and "" for dates. For a match it
     * runs five queries in order: latest GMP, latest GMP with an admission, latest session, latest
     * distribution and latest discharge. Each picks the newest row by date() with limit 1.
     */
    public BenInfo getBenProfile(String benId) {
        BenInfo ben = new BenInfo();
        String lastGmpDate = "";
        String gmpStatus = "0";
        int inCare = 0;
        String benName = "";
        String benTypeId = "0";
        int isActive = 0;

        String lastAdmissionDate = "";
        String lastAdmissionType = "0";
        String lastAdmissionStatus = "0";

        String lastDistributionDate = "";
        String lastSessionDate = "";
        String lastDischargeDate = "";

        String safeBenId = escapeSqlValue(benId);
        String whereString = " where BenId = '" + safeBenId + "' ";
        MemberInfo[] memberArray = repoBen.getAll(whereString, "", MemberInfo[].class);
        if (memberArray.length > 0) {
            // Takes the id as stored, replacing the caller's value.
            benId = memberArray[0].getBenId();
            isActive = memberArray[0].getActive();
            benTypeId = memberArray[0].getBenTypeId();
            benName = memberArray[0].getBenName();
            // GmpDetails rows belong to a member only through the Gmp row they share a RecordId
            // with.
            String where = " INNER JOIN Gmp on GmpDetails.RecordId = Gmp.RecordId WHERE Gmp.BenId = '" + safeBenId + "'";
            try {
                repoGmp.addInCustomTableMap("BenInfo", "GmpDetails");
                // The column aliases match BenInfo's property names, so each result row is read
                // back through BenInfo getters.
                BenInfo[] gmpArray = repoGmp.getAllWithColumnTableName(
                        " GmpDetails.GmpDate LastGmpDate, GmpDetails.BenStatus LastStatus, GmpDetails.InCare LastInCare ",
                        where + " order by date(GmpDetails.GmpDate) DESC Limit 1",
                        BenInfo[].class);
                if (gmpArray != null && gmpArray.length > 0) {
                    lastGmpDate = gmpArray[0].getLastGmpDate();
                    gmpStatus = gmpArray[0].getLastStatus();
                    inCare = gmpArray[0].getLastInCare();

                }
                // Get Last Admission Details
                BenInfo[] admissionArray = repoGmp.getAllWithColumnTableName(
                        " GmpDetails.GmpDate LastAdmissionDate, GmpDetails.BenStatus LastAdmissionStatus, GmpDetails.AdmissionType LastAdmissionType ",
                        where + " AND GmpDetails.AdmissionType <> '0'  order by date(GmpDetails.GmpDate) DESC Limit 1",
                        BenInfo[].class);

                // AdmissionType '0' rows are excluded, so this can be an older visit than the
                // latest GMP found above.
                if (admissionArray != null && admissionArray.length > 0) {
                    lastAdmissionDate = admissionArray[0].getLastAdmissionDate();
                    lastAdmissionType = admissionArray[0].getLastAdmissionType();
                    lastAdmissionStatus = admissionArray[0].getLastAdmissionStatus();
                }

                // Get Last Session info
                String whereSession = " INNER JOIN SessionInfo on SessionMemberInfo.RecordId = SessionInfo.RecordId WHERE SessionMemberInfo.BenId = '" + safeBenId + "'";

                BenInfo[] sessionArray = repoSession.getAllWithColumnTableName(
                        " SessionInfo.SessionDate LastSessionDate ",
                        whereSession + " order by date(SessionInfo.SessionDate) DESC Limit 1",
                        BenInfo[].class);

                // A member with no session, distribution or discharge keeps an empty date for that
                // event.
                if (sessionArray != null && sessionArray.length > 0) {
                    lastSessionDate = sessionArray[0].getLastSessionDate();
                }

                // Get Last Distribution Info
                String whereDist = " WHERE BenId = '" + safeBenId + "'";

                BenInfo[] distArray = repoDistribution.getAllWithColumnTableName(
                        " DistributionDate LastDistributionDate",
                        whereDist + " order by date(DistributionDate) DESC Limit 1",
                        BenInfo[].class);

                if (distArray != null && distArray.length > 0) {
                    lastDistributionDate = distArray[0].getLastDistributionDate();
                }

                // Get Last Discharge Info
                String whereDisc = " WHERE BenId = '" + safeBenId + "'";

                BenInfo[] dischArray = repoDischarge.getAllWithColumnTableName(
                        " DischargeDate LastDischargeDate",
                        whereDisc + " order by date(DischargeDate) DESC Limit 1",
                        BenInfo[].class);

                if (dischArray != null && dischArray.length > 0) {
                    lastDischargeDate = dischArray[0].getLastDischargeDate();
                }

            } catch (Exception ex) {
                // An exception stops the remaining queries; values already read are kept and the
                // rest stay at their defaults.
                ex.printStackTrace();
            }
        } else {
            // Marks the result as not found for callers that check the id.
            benId = "";
        }
        ben.setBenId(benId);
        ben.setBenName(benName);
        ben.setBenTypeId(benTypeId);
        ben.setActive(isActive);
        ben.setLastGmpDate(lastGmpDate);
        ben.setLastStatus(gmpStatus);
        ben.setLastInCare(inCare);
        ben.setLastAdmissionDate(lastAdmissionDate);
        ben.setLastAdmissionType(lastAdmissionType);
        ben.setLastAdmissionStatus(lastAdmissionStatus);
        ben.setLastSessionDate(lastSessionDate);
        ben.setLastDistributionDate(lastDistributionDate);
        ben.setLastDischargeDate(lastDischargeDate);

        return ben;
    }

    /**
     * Invokes each named setter on model with the value at the same index. The values are: 0 for
     * the server id, the user id plus the current time for UUID, the user id, and zero or empty
     * verification and modification fields. They also include today's SQL date and time, the four
     * geo codes, the GPS position and the device id.
     */
    protected void setCommonModelValues(Object model) {
        String[] arrTabFields = {"setServerRecordId", "setUUID", "setUserId",
                "setStatus", "setSocketStatus", "setDataCollectionDate",
                "setDataCollectionTime", "setModifiedBy", "setModificationDate",
                "setIsVerified", "setVerifiedBy", "setVerificationDate",
                "setVerificationNote",
                "setDistrictCode", "setUpazilaCode", "setUnionCode", "setVillageCode",
                "setLatitude", "setLongitude", "setDeviceId"};
        String latitude = "";
        String longitude = "";
        try {
            // If reading GPS fails, latitude and longitude stay as empty strings rather than
            // aborting.
            UserLocation userLocation = dt.tools.getGPS();
            latitude = String.valueOf(userLocation.getLatitude());
            longitude = String.valueOf(userLocation.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Object[] arrValue = {
                0, dt.pref.getInt("UserId") + dt.dateTime.getCurrentDateTimeMils(),
                dt.pref.getInt("UserId"), 0, 0,
                dt.dateTime.getSqlCurrentDate(), dt.dateTime.getCurrentSqlTime(), 0, "",
                0, 0, "", "",
                geoManager.getDistrictCode(), geoManager.getUpazilaCode(), geoManager.getUnionCode(), geoManager.getVillageCode(),
                latitude, longitude, dt.pref.getString("DeviceId")
        };

        // Both arrays hold 20 entries paired by position; adding a setter without a value at the
        // same position makes the lengths differ, and then no setter is called at all.
        if (arrTabFields.length == arrValue.length) {
            for (int i = 0; i < arrTabFields.length; i++) {
                dt.dynamic.executeMethod(model, arrTabFields[i], arrValue[i]);
            }
        }
    }

    /**
     * Builds today's summary for one member. From the newest GmpDetails row on gmpDate, ordered by
     * highest RowId, it takes type, age in months, status and in-care. From any session held on
     * the same date it sets the attendance flag. With no rows, the fields keep the model's
     * defaults.
     */
    public SessionAndMeasurementInfo todaySessionAndMeasurementInfo(String benId, String gmpDate) {
        SessionAndMeasurementInfo sessionAndMeasurementInfo = new SessionAndMeasurementInfo();
        String where = "inner join Gmp on Gmp.RecordId = GmpDetails.RecordId where Gmp.BenId = '" + escapeSqlValue(benId) + "' " +
                "and GmpDetails.GmpDate = '" + escapeSqlValue(gmpDate) + "' ";
        GmpDetails[] gmpDetailsArray = repoGmp.getAllWithPreClause(
                " * ",
                where,
                " order by GmpDetails.RowId desc limit 1 ",
                GmpDetails[].class);
        if (gmpDetailsArray != null && gmpDetailsArray.length > 0) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric stored
            // value, and nothing here catches it.
            sessionAndMeasurementInfo.setBenTypeId(Integer.parseInt(gmpDetailsArray[0].getBenTypeId()));
            sessionAndMeasurementInfo.setAgeInMonth(gmpDetailsArray[0].getAgeInMonth());
            sessionAndMeasurementInfo.setBenStatus(Integer.parseInt(gmpDetailsArray[0].getBenStatus()));
            sessionAndMeasurementInfo.setInCare(gmpDetailsArray[0].getInCare());
        }

        String whereSession = "inner join SessionInfo on SessionInfo.RecordId = SessionMemberInfo.RecordId where SessionMemberInfo.BenId = '" + escapeSqlValue(benId) + "' " +
                "and SessionInfo.SessionDate = '" + escapeSqlValue(gmpDate) + "' ";
        SessionMemberInfo[] sessionMemberInfoArray = repoSession.getAllWithPreClause(
                " * ",
                whereSession,
                " order by SessionMemberInfo.RowId desc limit 1 ",
                SessionMemberInfo[].class);
        if (sessionMemberInfoArray != null && sessionMemberInfoArray.length > 0) {
            // Attendance is a 1 flag only; it is set when at least one session row exists for the
            // member on that date.
            sessionAndMeasurementInfo.setAttendSession(1);
        }

        return sessionAndMeasurementInfo;
    }

}
