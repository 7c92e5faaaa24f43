/*
 * Carries a whole-number percentage and a task tag, with plain accessors and no constructor beyond
 * Java's default.
 */
package britevo.response.savethechildren.bangladesh.models.target;

public class TargetGraph {

    /**
     * An int, so it holds no fraction.
     */
    public int AchievePercentage;
    public String TaskTag;

    public int getAchievePercentage() {
        return AchievePercentage;
    }

    public void setAchievePercentage(int achievePercentage) {
        AchievePercentage = achievePercentage;
    }

    public String getTaskTag() {
        return TaskTag;
    }

    public void setTaskTag(String taskTag) {
        TaskTag = taskTag;
    }
}
