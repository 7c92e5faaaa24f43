/*
 * Decides whether a beneficiary is discharged on a chosen visit date, and builds Discharge models
 * for saving. It also validates a manually entered discharge and reactivates the member row for
 * certain discharge types. dischargeType reads the date from an edit text and loads the newest
 * GmpDetails row on that date and all earlier rows. It maps the visit's admission type to a
 * discharge type, then applies overrides in a fixed order, each replacing the last: a long
 * status-1 history gives "9", delivery at least 6 months before gives "16", and the child being
 * over the age limit gives "7". An empty Discharge means no discharge.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import base.library.droidTool.DroidTool;
import base.library.droidTool.database.Repository;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.BenInfo;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

/*
*   Implement Discharge Logic
 */
@SuppressWarnings("all")
public class DischargeManager {

    /**
     * The validator, repositories and DroidTool are all taken from the BenValidator passed to the
     * constructor, so they share its database and UI.
     */
    BenValidator benValidator;
    public Repository<Discharge> repoDischarge;
    public Repository<MemberInfo> repoBen;
    DroidTool dt;

    public DischargeManager(BenValidator benValidator) {
        this.benValidator = benValidator;
        this.repoDischarge = benValidator.repoDischarge;
        this.repoBen = benValidator.repoBen;
        dt = benValidator.dt;
    }

    /**
     * visitDate is the id of an edit text holding the date, not a date value.
     */
    public Discharge dischargeType(String benId, int visitDate) {

        boolean isGmpExist = true;

        // Converts the typed date to the SQLite format, so it can be compared with GmpDate in the
        // queries.
        String selectedVisitDate = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(visitDate).trim());

        Discharge currentDischarge = new Discharge();

        BenInfo benProfile = benValidator.getBenProfile(benId);

        //get this benstatus for this visit date
        GmpDetails[] currentGmpDetails = benValidator.repoGmp.getAllWithPreClause(
                " * ", " inner join Gmp on Gmp.RecordId = GmpDetails.RecordId" +
                        " where Gmp.BenId = " + DatabaseUtils.sqlEscapeString(benId) + " and " +
                        "GmpDetails.GmpDate = " + DatabaseUtils.sqlEscapeString(selectedVisitDate) + " ",

                " order by GmpDetails.RowId desc limit 1 "

                , GmpDetails[].class);

        // With no GMP row on that date, dischargeType stays "0" and an empty Discharge is
        // returned.
        if (currentGmpDetails == null || currentGmpDetails.length <= 0) {
            isGmpExist = false;
        }

        String dischargeType = "0";

        if (isGmpExist) {

            //get all Previous GMP record
            GmpDetails[] previousGmpDetails = benValidator.repoGmp.getAllWithPreClause(
                    " * ", " inner join Gmp on Gmp.RecordId = GmpDetails.RecordId" +
                            " where Gmp.BenId = " + DatabaseUtils.sqlEscapeString(benId) + " And " +
                            "GmpDetails.GmpDate < " + DatabaseUtils.sqlEscapeString(selectedVisitDate) + " ",

                    " order by GmpDetails.RowId desc "

                    , GmpDetails[].class);

            // Rows come newest first, by RowId descending. If there are no earlier rows, no
            // discharge is made even when a row exists on the date.
            if (previousGmpDetails != null && previousGmpDetails.length > 0) {

                MemberInfo benMemberData = benValidator.getBen(benId, 0, null, null);

                //map the admission type of this visit to a discharge type
                int admissionType = Integer.parseInt(currentGmpDetails[0].getAdmissionType());

                // Admission codes missing from the switch keep "0". Codes 11, 12 and 4 map to "1",
                // 3 and 9 to "2", and 6 to "3".
                String tempDischargeType = "0";

                //get Discharge type

                switch (admissionType) {

                    case 11:
                        tempDischargeType = "1";
                        break;

                    case 3:
                    case 9:
                        tempDischargeType = "2";
                        break;
                    case 12:
                        tempDischargeType = "1";
                        break;
                    case 6:
                        tempDischargeType = "3";
                        break;
                    case 4:
                        tempDischargeType = "1";
                        break;
                }


                //status 2 with status 1 from the tenth previous record on becomes discharge type 9
                if (currentGmpDetails[0].getStatus() == 2) {

                    // Since earlier rows are newest first, i >= 9 checks only the tenth-newest row
                    // and older. For example, with 12 earlier rows and status 1 at index 10, the
                    // type becomes "9".
                    for (int i = 0; i < previousGmpDetails.length; i++) {

                        if (previousGmpDetails[i].getStatus() == 1 && i >= 9) {
                            tempDischargeType = "9";
                            break; //out of loop
                        }
                    }
                }


                //check the delivery month
                if (benMemberData.getDeliveryDate() != null && !TextUtils.isEmpty(benMemberData.getDeliveryDate())) {
                    int dMonth = dt.dateTime.getAgeInMonthFromDOB(benMemberData.getDeliveryDate(),
                            dt.dateTime.calenderFromString(selectedVisitDate), null, 0, false);

                    // A delivery 6 or more months before the visit gives "16", replacing any
                    // mapped type, including "9".
                    if (dMonth >= 6) {
                        dischargeType = "16";
                    } else {
                        dischargeType = tempDischargeType;
                    }
                } else {
                    dischargeType = tempDischargeType;
                }

                //Check at current selected visit date if child age is over the service limit

                if (currentGmpDetails[0].getAgeInMonth() > 0 && Integer.parseInt(currentGmpDetails[0].getBenTypeId()) < 3) {

                    // The age at registration sets the limit: 55 months at registration allows up
                    // to 65, any other age up to 59. For example, registered at 40 with a visit
                    // age of 60 gives "7". This only applies when AgeInMonth is above 0 and
                    // BenTypeId is below 3.
                    int ben_age_month = dt.dateTime.getAgeInMonthFromDOB(
                            benMemberData.getDateOfBirth(), dt.dateTime.calenderFromString(benMemberData.getRegistrationDate()), null, 0, false);

                    if (ben_age_month == 55) {

                        if (currentGmpDetails[0].getAgeInMonth() > 65) {

                            dischargeType = "7";
                        }

                    } else {

                        if (currentGmpDetails[0].getAgeInMonth() > 59) {

                            dischargeType = "7";
                        }

                    }

                }

            } else {
                //There is no previous gmp record, so this ben is not discharged
                dischargeType = "0";
            }
        }

        //if not eligible for discharge then return as empty model
        if (dischargeType.equals("0"))
            return new Discharge();

        // Common values are filled first, then the beneficiary and visit fields from the newest
        // row on the date.
        benValidator.setCommonModelValues(currentDischarge);

        currentDischarge.setBenId(benId);
        currentDischarge.setBenName(benProfile.getBenName());

        currentDischarge.setBenStatus(currentGmpDetails[0].getBenStatus());

        currentDischarge.setInCare(currentGmpDetails[0].getInCare());

        currentDischarge.setDischargeDate(currentGmpDetails[0].getGmpDate());

        currentDischarge.setDischargeType(dischargeType);

        currentDischarge.setBenTypeId(currentGmpDetails[0].getBenTypeId());

        currentDischarge.setCenterId(Integer.parseInt(benValidator.geoManager.getCenterId()));

        return currentDischarge;
    }

    /*
    *   create model for discharge
    *   and return for persistence
     */
    public Discharge dischargeType(String benId, GmpDetails _deathRecord) {

        //Get benid profile
        BenInfo benProfile = benValidator.getBenProfile(benId);

        Discharge model = new Discharge();

        // The starting "3" is always reassigned. Only BenStatus "3" yields type "3"; any other
        // status returns an empty Discharge.
        String dischargeType = "3";

        if (_deathRecord.getBenStatus().equals("3")) {
            dischargeType = "3";
        } else {
            dischargeType = "0";
        }
        //if not eligible for discharge then return as empty model
        if (dischargeType.equals("0"))
            return new Discharge();


        benValidator.setCommonModelValues(model);

        model.setBenId(benId);
        model.setBenName(benProfile.getBenName());

        model.setBenStatus(_deathRecord.getBenStatus());

        model.setInCare(_deathRecord.getInCare());

        model.setDischargeDate(_deathRecord.getGmpDate());

        model.setDischargeType(dischargeType);

        model.setBenTypeId(_deathRecord.getBenTypeId());

        model.setCenterId(Integer.parseInt(benValidator.geoManager.getCenterId()));

        return model;
    }

    /*
    *   save discharge
     */
    public void discharge(Discharge _discharge) {
        // Stores the model as given, with no eligibility check.
        repoDischarge.add(_discharge);
    }

    /*
    *   check eligibility of discharge prosses
     */
    public String dischargeValidity(int benId, int dischargeDate, int dischargeType) {

        // All three arguments are view ids. The values are read from the edit texts and the
        // spinner.
        String benIdStr = dt.ui.editText.get(benId).trim();
        String dischargeDateStr = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(dischargeDate).trim());
        String dischargeTypeStr = dt.ui.spinner.getValue(dischargeType);

        //Get Ben Profile
        BenInfo benProfile = benValidator.getBenProfile(benIdStr);

        //if discharge date equals to last visit date then this ben can not be add as a death case
        String error = "";
        // The checks run in order and each one overwrites error. When several apply, the
        // same-discharge message wins over not_applicable, which wins over death_error. An empty
        // string means valid.
        if (benProfile.getLastGmpDate().equals(dischargeDateStr) && dischargeTypeStr.equals("14"))
            error = dt.gStr(R.string.death_error);

        //ben type 1 or 2 with discharge type 15 is not applicable
        if ((benProfile.getBenTypeId().equals("1") ||
                benProfile.getBenTypeId().equals("2")) && dischargeTypeStr.equals("15"))
            error = dt.gStr(R.string.not_applicable);

        //check if same discharge type exist at this date
        if (hasSameDischarge(benIdStr, dischargeDateStr, dischargeTypeStr))
            error = dt.gStr(R.string.same_discharge);

        return error;
    }

    /*
    *   check same discharge exist or not
     */
    public boolean hasSameDischarge(String benId, String dischargeDate, String dischargeType) {
        boolean isSameDischargeExist = false;
        // A match needs the id, the date and the type all equal.
        String whereClause = " BenId = " + DatabaseUtils.sqlEscapeString(benId)
                + " and DischargeDate = " + DatabaseUtils.sqlEscapeString(dischargeDate) + " " +
                "and DischargeType = " + DatabaseUtils.sqlEscapeString(dischargeType) + " ";

        Discharge[] allDischarge = repoDischarge.get(whereClause, "", Discharge[].class);

        if (allDischarge != null && allDischarge.length > 0) {
            isSameDischargeExist = true;
        }

        return isSameDischargeExist;
    }

    /*
    *   update Active status of beneficiary
     */
    public MemberInfo updateMemberInfo(String benIdStr, String finalDischargeType) {

        MemberInfo modelMemberInfo = new MemberInfo();

        // Only these seven types reactivate a member. Any other type returns an empty MemberInfo.
        if (finalDischargeType.equals("7") ||
                finalDischargeType.equals("8") ||
                finalDischargeType.equals("9") ||
                finalDischargeType.equals("13") ||
                finalDischargeType.equals("14") ||
                finalDischargeType.equals("15") ||
                finalDischargeType.equals("16")) {

            MemberInfo[] dischargeBen = repoBen.get(" BenId = " + DatabaseUtils.sqlEscapeString(benIdStr) + " ", "", MemberInfo[].class);

            //Check member exist or not
            if (dischargeBen != null && dischargeBen.length > 0) {

                // The update runs only when Active is 0: it is set to 1, and the id status is
                // reset to 0. The returned model is the row as read before the update.
                if (dischargeBen[0].getActive() == 0) {

                    ContentValues values = new ContentValues();
                    values.put("Active", 1);
                    repoBen.updateContentValues("BenId", benIdStr, values);

                    //Change id status
                    repoBen.updateIdStatus("BenId", benIdStr, 0);

                    modelMemberInfo = dischargeBen[0];
                }
            }
        }

        return modelMemberInfo;
    }
}
