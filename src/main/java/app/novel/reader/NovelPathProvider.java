/*
 * Supplies the reader library's storage path: the app's external files directory for a fixed
 * subfolder, which is reported to the optional callback and returned.
 */
package app.novel.reader;

import org.geometerplus.fbreader.Paths;
import runtime.AppContext;
import storage.StoragePathCallback;

public class NovelPathProvider implements Paths.a_2 {
    public final StoragePathCallback callback;

    public NovelPathProvider(StoragePaths storagePaths, StoragePathCallback storpathCallback) {
        callback = storpathCallback;
    }

    @Override
    public String getPath() {
        String path = "";
        // Any failure, such as no context or no external storage, leaves the path empty, and the
        // callback still receives it.
        try {
            path = AppContext.getContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onPathResolved(path);
        }
        return path;
    }
}
