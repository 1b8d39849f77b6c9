package download;

import app.shelf.DbManager;
import dispatch.Handler;

/**
 * After a book download finished, makes the shelf read its rows again on its next load.
 */
public class DownloadCompleteHandler implements Handler<DownloadCompleteEvent> {
    @Override
    public void onEvent(DownloadCompleteEvent event) {
        if (event == null || !event.success || event.gid <= 0) {
            return;
        }
        DbManager.getInstance().needReload = true;
    }
}
