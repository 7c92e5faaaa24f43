/*
 * Describes one area row, with a numeric RecordId, a slum number and name, an int NoOfHH count,
 * and an RcNSchool code and name pair. It offers plain getters, setters and a toString for display
 * or logging.
 */
package britevo.response.savethechildren.bangladesh.models.registration;

public class CatchmentArea {
    /**
     * RecordId is a long that reads 0 on a new instance until assigned, so 0 cannot be told apart
     * from an unset id.
     */
    public long RecordId;
    public String SlumNo;
    public String SlumName;
    public int NoOfHH;
    public String RcNSchoolCode;
    public String RcNSchoolName;

    public CatchmentArea() {
    }

    public long getRecordId() {
        return RecordId;
    }

    public void setRecordId(long recordId) {
        RecordId = recordId;
    }

    public String getSlumNo() {
        return SlumNo;
    }

    public void setSlumNo(String slumNo) {
        SlumNo = slumNo;
    }

    public String getSlumName() {
        return SlumName;
    }

    public void setSlumName(String slumName) {
        SlumName = slumName;
    }

    public int getNoOfHH() {
        return NoOfHH;
    }

    public void setNoOfHH(int noOfHH) {
        NoOfHH = noOfHH;
    }

    public String getRcNSchoolCode() {
        return RcNSchoolCode;
    }

    public void setRcNSchoolCode(String rcNSchoolCode) {
        RcNSchoolCode = rcNSchoolCode;
    }

    public String getRcNSchoolName() {
        return RcNSchoolName;
    }

    public void setRcNSchoolName(String rcNSchoolName) {
        RcNSchoolName = rcNSchoolName;
    }

    /**
     * String fields are wrapped in single quotes and numbers are left bare. A null string still
     * gets quotes, for example SlumNo='null', so an unset value and the literal text null look
     * alike.
     */
    @Override
    public String toString() {
        return "CatchmentArea{" +
                "RecordId=" + RecordId +
                ", SlumNo='" + SlumNo + '\'' +
                ", SlumName='" + SlumName + '\'' +
                ", NoOfHH=" + NoOfHH +
                ", RcNSchoolCode='" + RcNSchoolCode + '\'' +
                ", RcNSchoolName='" + RcNSchoolName + '\'' +
                '}';
    }
}
