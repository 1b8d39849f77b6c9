package core;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.json.JSONObject;

/**
 * Fetches the read-flow history (the reading time the reader shows for rewards) in the
 * background when a reading session starts; the last result is kept for the reader.
 */
public class NovelTtsStartTask implements Runnable {
    public static JSONObject history;

    public final NovelCoreReaderManagerCallbackImpl host;

    public NovelTtsStartTask(NovelCoreReaderManagerCallbackImpl host) {
        this.host = host;
    }

    @Override
    public void run() {
        history = host.getBookExtraJson();
    }
}
