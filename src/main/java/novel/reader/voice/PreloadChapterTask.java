/*
 * Pushes the current book's shelf records to cloud sync. For the session book it collects the
 * shelf models for its gid and for the gid with "-1" appended. It then tries to start a cloud sync
 * task that carries a list callback; if the task does not start, the list is handed to the cloud
 * sync registry's enqueue instead. Nothing happens when the session has no book.
 */
package novel.reader.voice;

import bookdata.BookDataManager;
import app.book.BookInfo;
import app.chapter.BaseModel;
import app.novel.task.CloudSyncTask;
import app.novel.task.ShelfSyncUtil;
import network.BaseAdapterHolder;
import net.TaskCallback;
import util.StringUtils;
import cloudsync.CloudSyncRegistry;

import java.util.ArrayList;
import java.util.List;

public class PreloadChapterTask implements Runnable {
    public PreloadChapterTask(VoiceReaderController voiceReaderController) {
    }

    @Override // java.lang.Runnable
    public void run() {
        BookInfo bookInfo = ReaderSession.getInstance().bookInfo;
        if (bookInfo != null) {
            List<BaseModel> arrayList = new ArrayList<>();
            arrayList.add(BookDataManager.getInstance().getShelfModel(bookInfo.gid));
            String suffixedId = StringUtils.concat(bookInfo.gid, "-1");
            arrayList.add(BookDataManager.getInstance().getShelfModel(suffixedId));
            if (arrayList.size() > 0) {
                TaskCallback<String> newListCallback = ShelfSyncUtil.newListCallback(arrayList, true);
                boolean started = false;
                if (!arrayList.isEmpty()) {
                    // A task that starts is counted in ShelfSyncUtil.pendingCount; one whose
                    // execute returns false leaves the count unchanged and falls through to the
                    // registry.
                    BaseAdapterHolder cloudRequest = new CloudSyncTask(arrayList, "", true);
                    cloudRequest.callback = newListCallback;
                    started = cloudRequest.execute();
                    if (started) {
                        ShelfSyncUtil.pendingCount++;
                    }
                }
                if (!started) {
                    CloudSyncRegistry.INSTANCE.enqueue(arrayList);
                }
            }
        }
    }
}
