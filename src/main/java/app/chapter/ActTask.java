package app.chapter;

/**
 * One task of the reading-reward activity: its id, status (2 reached, reward not yet taken), type
 * ("day" or "week") and the reading time it needs.
 */
public class ActTask {
    public final String taskId;
    public final int status;
    public final String type;
    public final long needReadTime;

    public ActTask(String taskId, int status, String type, long needReadTime) {
        this.taskId = taskId;
        this.status = status;
        this.type = type;
        this.needReadTime = needReadTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public long getNeedReadTime() {
        return needReadTime;
    }
}
