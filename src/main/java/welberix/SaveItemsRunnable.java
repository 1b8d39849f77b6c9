/*
 * Runnable that saves the given list through the shared CopyNewTipDataTask instance, with a null
 * first argument. The activity passed to the constructor is not kept.
 */
package welberix;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

import java.util.List;

public class SaveItemsRunnable implements Runnable {
    public final List items;

    public SaveItemsRunnable(NovelShelfGroupEditActivity activity, List list){
        this.items=list;
    }

    @Override
    public void run() {
        CopyNewTipDataTask.getInstance().save(null, items);
    }
}
