/*
 * Works out three values for a beneficiary's visit from the current measurement and the list of
 * earlier GMP records: an admission type code, an in-care code and the next visit date. Each
 * public method branches on the list size (empty, one, several) and on the start row. When the
 * start row is the last record, or the only record at index 0, there are no later rows, so the
 * simpler card-type or date rules apply. Otherwise the code scans the rows after the start row.
 * The card type comes from the profile that BenValidator returns. The TSFP status comes from a
 * GmpWFH built on the validator's DroidTool, which is also used for all date arithmetic.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import base.library.droidTool.DroidTool;
import base.library.droidTool.dtlib.DateTimeManager;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;

@SuppressWarnings("all")
public class AdmissionManager {
    /**
     * Taken from the validator in the constructor. It builds GmpWFH and does the date arithmetic
     * in nextVisitDate.
     */
    DroidTool dt;
    BenValidator benValidator;

    /**
     * benValidator must not be null, because its dt is read at once and shared by this manager.
     */
    public AdmissionManager(BenValidator benValidator) {
        this.benValidator = benValidator;
        this.dt = benValidator.dt;
    }

    /**
     * Returns an admission type code, where "0" means none. A startRow of -1 means there is no
     * start row, so the scan begins at index 0. listGmp must not be null, and benId must resolve
     * to a profile, because its card type is read directly.
     */
    public String admissionType(String benId, boolean isNewBen,
                                int zScoreIndex, double muac, int startRow, ArrayList<GmpDetails> listGmp) {
        String admissionType = "0";

        MemberInfo benProfile = benValidator.getBen(benId, 0, null, null);
        int cardType = benProfile.getIssuedCard();


        // GmpWFH is built for each call. The TSFP status is worked out once, and every branch
        // below compares it against 1 or 2.
        GmpWFH gmpWFH = new GmpWFH(dt);
        int TSFP_BEN_STATUS = gmpWFH.GetBenStatus(isNewBen, zScoreIndex, muac);

        // With no earlier records, only the card rules decide. A "0" from them reaches the final
        // return unchanged.
        if (listGmp.size() <= 0) {

            admissionType = admissionType(gmpWFH, isNewBen, zScoreIndex, muac, cardType, TSFP_BEN_STATUS);
            if (!admissionType.equals("0")) {

                return admissionType;
            }

        } else if (listGmp.size() == 1) {
            // With one record, startRow 0 means that record is the start row, so the card rules
            // apply. Otherwise, moving from status "1" to TSFP status 2 gives "4".
            if (startRow == 0) {
                return admissionType(gmpWFH, isNewBen, zScoreIndex, muac, cardType, TSFP_BEN_STATUS);
            } else {

                // If the single record is not status "1", or the TSFP status is not 2, control
                // falls to the final return with "0".
                if (listGmp.get(0).getBenStatus().equals("1") &&
                        TSFP_BEN_STATUS == 2) {

                    return "4";
                }
            }
        } else {
            // The start row is the last record, so no rows follow it and the card rules decide.
            if (startRow == (listGmp.size() - 1)) {

                admissionType = admissionType(gmpWFH, isNewBen, zScoreIndex,
                        muac, cardType, TSFP_BEN_STATUS);

                return admissionType;
            } else {
                // Scanning begins at the row after the start row. For example, a startRow of 2
                // makes startIndex 3.
                int startIndex = startRow != -1 ? startRow + 1 : 0;

                //Check the first record after the start row
                if (listGmp.get(startIndex).getBenStatus().equals("1") && TSFP_BEN_STATUS == 2) {

                    return "4";
                }

                //count records with in care 2 and status 1
                int notApproved = 0;
                // Counts only from startIndex on, so rows at or before the start row never count.
                for (int i = startIndex; i < listGmp.size(); i++) {
                    if (listGmp.get(i).getInCare() == 2 && listGmp.get(i).getBenStatus().equals("1")) {
                        notApproved++;
                    }
                }

                // Exactly two such rows give "3". One, or three or more, leave "0". A transfer-in
                // found below can still replace the "3" with "9".
                if (notApproved == 2) {

                    admissionType = "3";
                }

                //check transfer in at the third record
                int counter = 0;
                // counter is the 1-based position from startIndex, so only the row at startIndex +
                // 2 is tested. For example, with startRow -1 and TransferIn 1 on index 2, the
                // result is "9".
                for (int i = startIndex; i < listGmp.size(); i++) {
                    counter++;
                    if (listGmp.get(i).getTransferIn() == 1 && counter == 3) {
                        return "9";
                    }
                }
            }
        }
        return admissionType;
    }

    /**
     * Returns an in-care code. Rules run only when inCare is 1; any other value is returned
     * unchanged. Screening 1 forces 2, and card type 3 turns 1 into 2 when no later rows exist.
     */
    public int inCareType(String benId, int screening, int inCare, int startRow, ArrayList<GmpDetails> gmpList) {
        int cardType = benValidator.getBen(benId, 0, null, null).getIssuedCard();

        if (inCare == 1) {
            if (screening == 1) {

                return 2;
            }

            if (gmpList.size() <= 0) {
                return cardType == 3 ? 2 : inCare;

            } else if (gmpList.size() == 1) {

                if (startRow == 0) {

                    return cardType == 3 ? 2 : inCare;
                } else {

                    // The single earlier record's InCare of 2 carries over. Any other value falls
                    // through to return inCare.
                    int approved = gmpList.get(0).getInCare();

                    if (approved == 2)
                        return 2;
                }
            } else {

                if (startRow == (gmpList.size() - 1)) {

                    return cardType == 3 ? 2 : inCare;
                } else {


                    // Same scan start as in admissionType: the row after the start row, or 0 when
                    // startRow is -1.
                    int startIndex = startRow != -1 ? startRow + 1 : 0;

                    //check for last transfer in
                    boolean isNotApprovedAtBase = false;
                    int counter = 0;
                    // The loop stops at the first TransferIn 1, leaving counter at its 1-based
                    // position. For example, a transfer at startIndex + 2 gives counter 3 and
                    // returns 2, while one at startIndex + 3 gives 4 and keeps inCare.
                    for (int i = startIndex; i < gmpList.size(); i++) {
                        counter++;
                        if (gmpList.get(i).getTransferIn() == 1) {
                            isNotApprovedAtBase = true;
                            break;
                        }
                    }

                    if (isNotApprovedAtBase) {

                        // Once a transfer-in is found, the relapse check below is skipped whatever
                        // counter is.
                        if (counter <= 3) {
                            return 2;
                        }

                        return inCare;
                    }


                    //check for last record with status 2
                    boolean isLastRelapse = false;
                    counter = 0;
                    // counter is reset for a second scan. Only a status "2" row at startIndex or
                    // startIndex + 1 (counter 1 or 2) returns 2.
                    for (int i = startIndex; i < gmpList.size(); i++) {
                        counter++;
                        if (gmpList.get(i).getBenStatus().equals("2")) {
                            isLastRelapse = true;
                            break;
                        }
                    }

                    if (isLastRelapse && counter <= 2) {

                        return 2;
                    }

                    return inCare;
                }

            }
        }

        return inCare;
    }

    /**
     * Returns "" when no date applies. New beneficiaries get an offset of 14 when inCare is 2,
     * none when it is 3, and 28 otherwise. Other beneficiaries get 14 only when inCare is 1 or 2.
     */
    public String nextVisitDate(boolean isNewBen, String gmpDate,
                                int inCare, int startRow, ArrayList<GmpDetails> listGmpDetails) {

        if (isNewBen) {

            if (inCare == 2) {

                return dt.dateTime.datePlusMinus(gmpDate, DateTimeManager.Formula.PLUS,
                        14, 0, 0);
            } else if (inCare == 3) {

                return "";
            } else {
                //check older visit
                if (listGmpDetails.size() <= 0) {

                    return dt.dateTime.datePlusMinus(gmpDate, DateTimeManager.Formula.PLUS,
                            28, 0, 0);

                } else if (listGmpDetails.size() == 1) {

                    if (startRow == 0) {

                        return dt.dateTime.datePlusMinus(gmpDate, DateTimeManager.Formula.PLUS,
                                28, 0, 0);
                    } else {

                        //by olders
                        int assignDays = dt.dateTime.getDaysBetweenTwoDate(listGmpDetails.get(0).getNextVisitDate(), gmpDate);

                        // If the earlier record's planned next visit and gmpDate are at most 3
                        // apart by getDaysBetweenTwoDate, the 28 is added to the planned date,
                        // which keeps the cycle. If not, it is added to gmpDate.
                        if (assignDays <= 3) {
                            return dt.dateTime.datePlusMinus(listGmpDetails.get(0).getNextVisitDate(), DateTimeManager.Formula.PLUS,
                                    28, 0, 0);
                        } else {
                            return dt.dateTime.datePlusMinus(gmpDate, DateTimeManager.Formula.PLUS,
                                    28, 0, 0);
                        }
                    }

                } else {
                    // Unlike the scans above, this reads the start row itself rather than the row
                    // after it, and row 0 when startRow is -1.
                    int firstRowSelect = startRow == -1 ? 0 : startRow;

                    //by olders
                    int assignDays = dt.dateTime.getDaysBetweenTwoDate(listGmpDetails.get(firstRowSelect).getNextVisitDate(), gmpDate);

                    if (assignDays <= 3) {
                        return dt.dateTime.datePlusMinus(listGmpDetails.get(firstRowSelect).getNextVisitDate(), DateTimeManager.Formula.PLUS,
                                28, 0, 0);
                    } else {
                        return dt.dateTime.datePlusMinus(gmpDate, DateTimeManager.Formula.PLUS,
                                28, 0, 0);
                    }
                }
            }
        } else {

            // For a beneficiary who is not new, inCare 3 or any other value falls to the final "".
            if (inCare == 1 || inCare == 2) {

                return dt.dateTime.datePlusMinus(gmpDate, DateTimeManager.Formula.PLUS,
                        14, 0, 0);
            }
        }

        return "";
    }

    /**
     * Card 0 or 1 with TSFP status 2 takes the source code from GmpWFH. Card 2 with status 2 gives
     * "4". Card 0 or 1 with status 1 gives "1". Every other pair gives "0"; for example, card 2
     * with status 1 gives "0".
     */
    private String admissionType(GmpWFH gmpWFH, boolean isNewBen,
                                 int zScoreIndex, double muac, int cardType, int TSFP_BEN_STATUS) {

        if ((cardType == 1 ||
                cardType == 0) && TSFP_BEN_STATUS == 2) {
            return gmpWFH.getTSFPAdmissionSource(isNewBen, zScoreIndex, muac);
        } else if (cardType == 2 && TSFP_BEN_STATUS == 2) {
            return "4";
        } else if (cardType == 3 && TSFP_BEN_STATUS == 2) {

            return "0";
        } else if ((cardType == 1 ||
                cardType == 0) && TSFP_BEN_STATUS == 1) {
            return "1";
        }
        return "0";
    }


}
