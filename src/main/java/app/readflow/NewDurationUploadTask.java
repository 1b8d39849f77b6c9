/*
 * Task step that reads a read-time total from the task's first parameter and passes it to
 * ReaderSettings.uploadReadSum when it is above zero. With useNewDuration set, a total below
 * minReadSum is also not uploaded. Every path returns the task it was given.
 */
package app.readflow;

import novel.ui.NovelLogger;

import task.Task;
import task.TaskStep;

public class NewDurationUploadTask extends TaskStep {
    public final boolean useNewDuration;
    public final int minReadSum;

    public NewDurationUploadTask(ReadFlowDbHelper helper, boolean useNewDuration, int minReadSum) {
        this.useNewDuration = useNewDuration;
        this.minReadSum = minReadSum;
    }

    @Override
    public Task run(Task task) {
        long readSum = 0;
        Object[] params = task.getParams();
        try {
            // A missing, null or non-Long first parameter throws here; the exception is caught and
            // logged and readSum stays 0, so nothing is uploaded.
            readSum = (long) params[0];
        } catch (Exception e) {
            NovelLogger.error( "ReadFlowDBHelper", "get task params error" + e.getMessage());
        }
        NovelLogger.info("ReadFlowDBHelper", "after check dbtotal readSum："+readSum);
        if(useNewDuration) {
            // Example: minReadSum 60 skips a readSum of 45 but uploads a readSum of 60.
            if (readSum < minReadSum) {
                return task;
            }
            NovelLogger.info("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum："+readSum);
            if (readSum > 0) {
                ReaderSettings.getInstance().uploadReadSum(readSum);
            }
        }else{
            NovelLogger.info("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum："+readSum);
            if(readSum > 0){
                ReaderSettings.getInstance().uploadReadSum(readSum);
            }
        }
        return task;
    }


}
