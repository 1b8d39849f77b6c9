package novelapi;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import listener.ReaderEventListener;

/**
 * The host side of the reader API: listeners the reader registers by name, book-key matching
 * and the exit notice of a book.
 */
public class ReaderBridge {
    public static final Map<String, ReaderEventListener> LISTENERS = new HashMap<>();
    public static String lastExitBookId;
    public static String lastExitSource;

    public static synchronized void register(String name, ReaderEventListener listener) {
        if (name == null) {
            return;
        }
        if (listener == null) {
            LISTENERS.remove(name);
        } else {
            LISTENERS.put(name, listener);
        }
    }

    /**
     * Two keys name the same book when both are set and equal, ignoring surrounding blanks.
     */
    public static boolean isSameKey(String key1, String key2) {
        if (TextUtils.isEmpty(key1) || TextUtils.isEmpty(key2)) {
            return false;
        }
        return key1.trim().equals(key2.trim());
    }

    public static void onReaderExit(Context context, String bookId, String sourceInfo) {
        lastExitBookId = bookId;
        lastExitSource = sourceInfo;
    }
}
