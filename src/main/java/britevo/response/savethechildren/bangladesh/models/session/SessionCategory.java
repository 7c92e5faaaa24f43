/*
 * Holds one pairing of a session type with a category, each with an id, a name and an English
 * name, plus a RecordId. The no-argument constructor leaves every field at its default. The
 * six-argument one fills every field except RecordId. The getters and setters just read and
 * assign, and toString prints all seven fields.
 */
package britevo.response.savethechildren.bangladesh.models.session;

public class SessionCategory {
    /**
     * RecordId is never set by either constructor, so it stays 0 until setRecordId is called.
     */
    public long RecordId;
    public String TypeId;
    public String TypeName;
    public String TypeNameEn;
    /**
     * CategoryId is a String here, while SessionInfoTopic holds its CategoryId as an int, so
     * matching the two needs a conversion.
     */
    public String CategoryId;
    public String CategoryName;
    public String CategoryNameEn;

    public SessionCategory() {
    }

    /**
     * The parameters share the fields' names, so each assignment needs this.; without it the
     * parameter would be assigned to itself. Arguments are stored as given, including nulls or
     * empty strings.
     */
    public SessionCategory(String TypeId , String TypeName, String TypeNameEn, String CategoryId, String CategoryName,  String CategoryNameEn){
        this.TypeId=TypeId;
        this.TypeName=TypeName;
        this.TypeNameEn=TypeNameEn;
        this.CategoryId=CategoryId;
        this.CategoryName=CategoryName;
        this.CategoryNameEn=CategoryNameEn;

    }

    public long getRecordId() {
        return RecordId;
    }

    public void setRecordId(long recordId) {
        RecordId = recordId;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypeNameEn() {
        return TypeNameEn;
    }

    public void setTypeNameEn(String typeNameEn) {
        TypeNameEn = typeNameEn;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryNameEn() {
        return CategoryNameEn;
    }

    public void setCategoryNameEn(String categoryNameEn) {
        CategoryNameEn = categoryNameEn;
    }

    /**
     * Prints RecordId first, then the six strings in quotes. An instance built with the
     * six-argument constructor shows RecordId=0.
     */
    @Override
    public String toString() {
        return "SessionCategory{" +
                "RecordId=" + RecordId +
                ", TypeId='" + TypeId + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", TypeNameEn='" + TypeNameEn + '\'' +
                ", CategoryId='" + CategoryId + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", CategoryNameEn='" + CategoryNameEn + '\'' +
                '}';
    }
}
