/*
 * Holds one beneficiary's record as a mutable data object that extends BaseModel: two numeric ids,
 * a UUID, the beneficiary's id and name, a centre number, and a list of GmpDetails entries. Every
 * field is public and also has a plain getter and setter, so code can use either route and both
 * read and write the same state. Nothing here validates input or copies the list. toString renders
 * the whole object, including the nested entries.
 */
package britevo.response.savethechildren.bangladesh.models.gmp;

import java.util.List;

import britevo.response.savethechildren.bangladesh.models.utils.BaseModel;

public class Gmp extends BaseModel {

    /**
     * RecordId and ServerRecordId are two independent ids that both read as 0 until set, and
     * nothing here links one to the other.
     */
    public long RecordId;
    public long ServerRecordId;
    public String UUID;

    public String BenId;
    public String BenName;
    public int CenterId;

    /**
     * The list is null until it is set. The setter stores the reference it is given, so later
     * changes to that list show through this object.
     */
    public List<GmpDetails> GmpDetails;

    public long getRecordId() {
        return RecordId;
    }

    public void setRecordId(long recordId) {
        this.RecordId = recordId;
    }

    public long getServerRecordId() {
        return ServerRecordId;
    }

    public void setServerRecordId(long serverRecordId) {
        ServerRecordId = serverRecordId;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getBenId() {
        return BenId;
    }

    public void setBenId(String benId) {
        BenId = benId;
    }

    public String getBenName() {
        return BenName;
    }

    public void setBenName(String benName) {
        BenName = benName;
    }

    public int getCenterId() {
        return CenterId;
    }

    public void setCenterId(int centerId) {
        CenterId = centerId;
    }

    /**
     * The fully qualified type names the same GmpDetails class as the field's element type.
     */
    public List<britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails> getGmpDetails() {
        return GmpDetails;
    }

    public void setGmpDetails(List<britevo.response.savethechildren.bangladesh.models.gmp.GmpDetails> gmpDetails) {
        GmpDetails = gmpDetails;
    }

    /**
     * A null String prints as 'null' inside its quotes. The list prints through its own toString,
     * or as null when unset.
     */
    @Override
    public String toString() {
        return "Gmp{" +
                "RecordId=" + RecordId +
                ", ServerRecordId=" + ServerRecordId +
                ", UUID='" + UUID + '\'' +
                ", BenId='" + BenId + '\'' +
                ", BenName='" + BenName + '\'' +
                ", CenterId=" + CenterId +
                ", GmpDetails=" + GmpDetails +
                '}';
    }
}
