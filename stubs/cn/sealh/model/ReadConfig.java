// Stand-in for the wap reading-task SDK's ReadConfig: the reading task currently shown.
package cn.sealh.model;

public class ReadConfig {
    private final ReadState readState;

    public ReadConfig(ReadState readState) {
        this.readState = readState;
    }

    public ReadState getReadState() {
        return readState;
    }

    /** Progress of one reading task: seconds left, pages read of the total, done or not. */
    public static class ReadState {
        public String taskId;
        public int remaining;
        public int progress;
        public int total;
        public boolean completed;

        public ReadState(String taskId, int total) {
            this.taskId = taskId;
            this.total = total;
        }
    }
}
