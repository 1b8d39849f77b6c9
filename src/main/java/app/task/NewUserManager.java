/*
 * Tracks new-user tasks. It either shows a task-completion guide or stores the task as pending,
 * marks the text-to-speech task done, and reports finished tasks that are not yet synced. Task
 * records are JSON objects kept through AutoBuySettings under "pref_new_user", keyed "read" or
 * "tts", each holding a done flag and a sync flag. A lazily created singleton is shared.
 * checkTtsTask and checkPendingTasks both end in reportTask, which calls ClickThrottle.sync().
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import runtime.AppContext;
import app.command.guide.TaskCompleteGuideExtra;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;
import novel.util.ClickThrottle;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import novel.ui.NovelLogger;

import org.json.JSONObject;

public class NewUserManager {
    /**
     * The context is captured from AppContext when the singleton is built.
     */
    public Context context = AppContext.get();
    /**
     * volatile makes the fully constructed instance visible to other threads.
     */
    public static volatile NewUserManager instance;

    /**
     * Acts only when the task is adopted (adopted == 1) and has a non-empty title, bonus
     * description, day image, night image and left button command. Otherwise nothing is shown and
     * the pending task is left untouched.
     */
    public void handleCompletedTask(NewUserTask task) {
        JSONObject extra;
        if (task != null && task.adopted == 1 && !TextUtils.isEmpty(task.title) && !TextUtils.isEmpty(task.bonusDescription) && !TextUtils.isEmpty(task.bonusImgDay) && !TextUtils.isEmpty(task.bonusImgNight) && !TextUtils.isEmpty(task.leftBtnCmd)) {
            TaskCompleteGuideExtra para = new TaskCompleteGuideExtra();
            para.title = task.title;
            para.bonusDescription = task.bonusDescription;
            para.bonusImgDay = task.bonusImgDay;
            para.bonusImgNight = task.bonusImgNight;
            para.nextTaskDescription = task.nextTaskDescription;
            para.leftBtnDescription = task.leftBtnDescription;
            para.rightBtnDescription = task.rightBtnDescription;
            para.leftBtnCmd = task.leftBtnCmd;
            para.taskType = task.taskType;
            // This is true only when the home activity is inactive and no new reader session is
            // flagged. For example, isActive=false with isNewReaderSession=false stores the raw
            // JSON as pending and shows no guide, while isActive=true launches the guide and
            // clears the pending task.
            boolean hasReaderActivity = !NovelHomeActivity.isActive;
            if (NovelCoreReaderManagerCallbackImpl.isNewReaderSession) {
                hasReaderActivity = false;
            }
            if (hasReaderActivity) {
                extra = task.rawJson;
            } else {
                extra = null;
                Intent intent = new Intent(AppContext.get(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "complete_new_user_task");
                intent.putExtra("is_fullscreen", false);
                intent.putExtra("extra", para);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intent);
            }
            // The pending task is overwritten on each qualifying call, with the raw JSON or with
            // null.
            AutoBuySettings.setPendingTask(extra);
        }
    }

    /**
     * Each call takes the class lock, and the inner block re-enters that same lock.
     */
    public static NewUserManager getInstance() {
        synchronized (NewUserManager.class) {
            if (instance == null) {
                synchronized (NewUserManager.class) {
                    if (instance == null) {
                        instance = new NewUserManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * For example, an empty account saves nothing. A signed-in account with no stored record first
     * creates one with done=false, and the second block then flips it to done=true, sync=false,
     * saves it and reports "tts". A record already marked done causes no change.
     */
    public void checkTtsTask() {
        boolean isTtsTaskDone;
        String chanelName = NovelUtility.getCurrentAccount();
        AutoBuySettings.initDefaults();
        if (TextUtils.isEmpty(chanelName)) {
            isTtsTaskDone = false;
        } else {
            isTtsTaskDone = false;
            JSONObject ttsTaskJson = AutoBuySettings.getNewUserTask("pref_new_user", "tts");
            try {
                if (ttsTaskJson != null) {
                    isTtsTaskDone = ttsTaskJson.optBoolean("pref_json_tts_task_done", false);
                } else {
                    JSONObject ttsTaskJson2 = new JSONObject();
                    ttsTaskJson2.put("pref_json_tts_task_done", false);
                    ttsTaskJson2.put("pref_json_tts_task_sync", false);
                    AutoBuySettings.saveNewUserTask("pref_new_user", "tts", ttsTaskJson2, true);
                }
            } catch (Exception e) {
                // On an error isTtsTaskDone stays false, so the marking block below still runs.
                NovelLogger.error("NovelNewUserManager", "get speak task status error:" + e.getMessage());
            }
        }
        if (!isTtsTaskDone) {
            try {
                // The record is re-read from storage, so one just created above is found here.
                JSONObject ttsTaskJson3 = AutoBuySettings.getNewUserTask("pref_new_user", "tts");
                if (!TextUtils.isEmpty(chanelName) && ttsTaskJson3 != null) {
                    ttsTaskJson3.put("pref_json_tts_task_done", true);
                    ttsTaskJson3.put("pref_json_tts_task_sync", false);
                    AutoBuySettings.saveNewUserTask("pref_new_user", "tts", ttsTaskJson3, true);
                    getInstance().reportTask("tts");
                }
            } catch (Exception e2) {
                NovelLogger.error("NovelNewUserManager", e2.getMessage());
            }
        }
    }

    public void reportTask(String taskType) {
        Context context = getInstance().context;
        ClickThrottle.sync();
    }


    /**
     * optBoolean defaults to false, so missing flags count as not done and not synced.
     */
    public void checkPendingTasks() {
        JSONObject readTask = AutoBuySettings.getNewUserTask("pref_new_user", "read");
        if (readTask != null) {
            boolean taskDone = readTask.optBoolean("pref_json_read_task_done");
            boolean isTaskSync = readTask.optBoolean("pref_json_read_task_sync");
            if (taskDone && !isTaskSync) {
                reportTask("read");
                // The early return means that when both tasks are done and unsynced, only "read"
                // is reported in this call.
                return;
            }
        }
        JSONObject ttsTask = AutoBuySettings.getNewUserTask("pref_new_user", "tts");
        if (ttsTask != null) {
            boolean taskDone2 = ttsTask.optBoolean("pref_json_tts_task_done");
            boolean isTaskSync2 = ttsTask.optBoolean("pref_json_tts_task_sync");
            if (taskDone2 && !isTaskSync2) {
                reportTask("tts");
            }
        }
    }
}
