/*
 * Holds one task row with its labels, period, frequency, target and achievement as public fields,
 * each paired with a getter and setter that store or return the value with no checks or derived
 * values.
 */
package britevo.response.savethechildren.bangladesh.models.target;

public class TargetAchievement {
    /**
     * A long, wider than the int TaskId, so record ids beyond the int range fit here.
     */
    public long RecordId;
    public int TaskId;
    public String TaskName;
    public String Component;
    public String Intervention;
    /**
     * Month and Year are Strings, so no range or format is enforced on them.
     */
    public String Month;
    public String Year;
    public String Frequency;
    /**
     * Target and Achievement are separate ints; nothing here compares them or computes a ratio
     * from them.
     */
    public int Target;
    public int Achievement;
    /**
     * Also present in TargetGraph, though the two classes share no code.
     */
    public String TaskTag;

    public long getRecordId() {
        return RecordId;
    }

    public void setRecordId(long recordId) {
        RecordId = recordId;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getComponent() {
        return Component;
    }

    public void setComponent(String component) {
        Component = component;
    }

    public String getIntervention() {
        return Intervention;
    }

    public void setIntervention(String intervention) {
        Intervention = intervention;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public int getTarget() {
        return Target;
    }

    public void setTarget(int target) {
        Target = target;
    }

    public int getAchievement() {
        return Achievement;
    }

    public void setAchievement(int achievement) {
        Achievement = achievement;
    }

    public String getTaskTag() {
        return TaskTag;
    }

    public void setTaskTag(String taskTag) {
        TaskTag = taskTag;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order; Strings are quoted, numbers printed bare,
        // and a null String shows as null.
        return "TargetAchievement{" +
                "RecordId=" + RecordId +
                ", TaskId=" + TaskId +
                ", TaskName='" + TaskName + '\'' +
                ", Component='" + Component + '\'' +
                ", Intervention='" + Intervention + '\'' +
                ", Month='" + Month + '\'' +
                ", Year='" + Year + '\'' +
                ", Frequency='" + Frequency + '\'' +
                ", Target=" + Target +
                ", Achievement=" + Achievement +
                ", TaskTag='" + TaskTag + '\'' +
                '}';
    }
}
