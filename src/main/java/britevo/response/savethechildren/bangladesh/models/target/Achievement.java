/*
 * Pairs a task id with a record count that the constructor fetches once from a repository.
 */
package britevo.response.savethechildren.bangladesh.models.target;

import base.library.droidTool.DroidTool;

public class Achievement {
    public int TaskId;
    public int Achievement;

    /**
     * Asks tool.tools.getRepo(modelClass) for getRecordCount(column, condition) and keeps the
     * result; later data changes don't reach this object unless setAchievement is called.
     */
    public Achievement(DroidTool tool, int taskId, Class modelClass, String column, String condition) {
        TaskId = taskId;
        Achievement = tool.tools.getRepo(modelClass).getRecordCount(column, condition);
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public int getAchievement() {
        return Achievement;
    }

    public void setAchievement(int achievement) {
        Achievement = achievement;
    }
}
