/*
 * Runnable that finishes the edit activity it holds each time it is run.
 */
package welberix;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class FinishEditRunnable implements Runnable{
    public final NovelShelfGroupEditActivity activity;
    public FinishEditRunnable(NovelShelfGroupEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
