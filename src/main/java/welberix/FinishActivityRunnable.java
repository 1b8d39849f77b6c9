/*
 * Runnable that finishes the group activity it holds each time it is run.
 */
package welberix;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

public class FinishActivityRunnable  implements Runnable{

    public final NovelShelfGroupActivity activity;
    public FinishActivityRunnable(NovelShelfGroupActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
