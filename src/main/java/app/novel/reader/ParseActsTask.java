/*
 * Turns the activity JSON array into ActInfo entries in ActManager.acts, then starts the countdown
 * chain. The whole run holds the ActManager class lock. While the shared parsing flag is set, a
 * run returns at once.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.ui.NovelLogger;

/**
 * 解析act数据
 */
public class ParseActsTask implements Runnable {
    public final ActManager manager;
    public final JSONArray array;

    public ParseActsTask(ActManager manager, JSONArray array) {
        this.manager = manager;
        this.array = array;
    }

    @Override
    public void run() {
        synchronized (ActManager.class) {
            if (ActManager.parsing.get()) {
                return;
            }
            // The list is cleared before the session check, so a run outside a new reader session
            // still empties it.
            ActManager.getActs(manager).clear();
            if (!NovelCoreReaderManagerCallbackImpl.isNewReaderSession) {
                return;
            }
            // parsing is set only after the session check, so a run outside a new session leaves
            // the flag as it was.
            ActManager.parsing.set(true);
            if (array == null || array.length() == 0) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    NovelLogger.debug(ActManager.NOVEL_COMMON_ACT_UTILS, "bookfree, readerBottom =  " + obj.toString());
                    ActInfo info = new ActInfo(manager, null);
                    // timer is a delay in milliseconds; a missing value or 0 becomes 1000 below.
                    long countDown = obj.optLong("timer");
                    info.taskId = obj.optString("taskId");
                    if (countDown == 0) {
                        //默认为一秒
                        countDown = 1000;
                    }
                    // Example: timer 5000 parsed at time T gives showTime T+5000. Acts are timed
                    // from parse time and stored in array order.
                    info.showTime = countDown + System.currentTimeMillis();
                    info.icon = obj.optString("icon");
                    obj.optString("iconGray");
                    info.text = obj.optString("text");
                    info.color = obj.optString("color");
                    info.colorNight = obj.optString("colorNight");
                    ActManager.getActs(manager).add(info);
                    NovelLogger.debug(ActManager.NOVEL_COMMON_ACT_UTILS, "readerBottom data.size =  " + ActManager.getActs(manager).size());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (ActManager.getActs(manager).size() > 0) {
                manager.scheduleCountDown();
            }
        }
    }
}
