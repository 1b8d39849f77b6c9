// Stand-in for the wap reading-task SDK's TaskState: a task's state code and message.
package cn.sealh.wapsdk.bean;

public class TaskState {
    public final int state;
    public final String msg;

    public TaskState(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }
}
