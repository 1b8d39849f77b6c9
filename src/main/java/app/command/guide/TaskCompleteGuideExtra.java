package app.command.guide;

import java.io.Serializable;

/**
 * The "extra" of the complete_new_user_task guide: what the task-complete popup shows.
 */
public class TaskCompleteGuideExtra implements Serializable {
    public String title;
    public String bonusDescription;
    public String bonusImgDay;
    public String bonusImgNight;
    public String nextTaskDescription;
    public String leftBtnDescription;
    public String rightBtnDescription;
    public String leftBtnCmd;
    public String taskType;
}
