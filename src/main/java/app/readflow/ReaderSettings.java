package app.readflow;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetResponse;
import runtime.AppContext;

/**
 * State of the current reading session that the shelf, the reader host and the read-time
 * features share: the book being read, the time read in this session, the reading tasks' states
 * and the prefetch setting, which is kept in the "sp_novel" preferences.
 */
public class ReaderSettings {
    public static final String SP_NAME = "sp_novel";
    public static final String KEY_PREFETCH = "key_reader_prefetch_enabled";

    private static volatile ReaderSettings instance;

    /** Set when the stored settings changed and have to be applied again. */
    public static volatile boolean needsReapply;

    /** The gid of the catalog being read; -1 when no book is open. */
    public long timestamp = -1;
    /** The id of the book open in the reader; 0 or less when none. */
    public long bookId;
    /** Seconds read in this session that the reading campaign has not stored yet. */
    public long sessionReadTime;
    public Object lastBookInfo;
    public Object lastChapterInfo;
    public boolean prefetchEnabled;
    /** Reading task (read time in minutes) to state: 1 done, 0 not yet. */
    public Map<Integer, Integer> taskStates = new ConcurrentHashMap<>();

    public static ReaderSettings getInstance() {
        if (instance == null) {
            synchronized (ReaderSettings.class) {
                if (instance == null) {
                    instance = new ReaderSettings();
                    instance.applySettings();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the stored settings.
     */
    public void applySettings() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefetchEnabled = prefs.getBoolean(KEY_PREFETCH, false);
        }
    }

    public void setPrefetchEnabled(boolean enabled) {
        prefetchEnabled = enabled;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_PREFETCH, enabled).apply();
        }
    }

    /** Set once this account's stored read time went past the threshold. */
    public volatile boolean readDurationReached;

    public void onReadDurationReached() {
        readDurationReached = true;
    }

    /**
     * Sends the read-time sum of the current period to the server; once it is taken, the books'
     * new read time becomes their history.
     */
    public void uploadReadSum(final long readSum) {
        BaseAdapterHolder<Object> task = new BaseAdapterHolder<Object>("readflow", NetMode.NOVEL) {
            @Override
            public List<NameValuePair<?>> getParams() {
                List<NameValuePair<?>> params = new ArrayList<>(1);
                JSONObject data = new JSONObject();
                try {
                    data.put("read_sum", readSum);
                } catch (Exception e) {
                    // the key is fixed, put does not fail
                }
                params.add(new NameValuePair<String>("data", data.toString()));
                return params;
            }

            @Override
            public Object parseReply(NetResponse response) {
                if (response.errorCode == 0) {
                    // the server took the sum: what was sent moves into each book's history
                    ReadFlowDbHelper.getInstance().updateDurationAfterUpload();
                }
                return null;
            }
        };
        task.execute();
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
