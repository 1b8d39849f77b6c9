/*
 * Holds the reading-reward activity state and drives the shared bottom bar from it. parseAct
 * clears the earlier state and hides the bar when the response has no live activity or no tasks.
 * Otherwise it stores the style, link, reading totals and task list, binds them to the bar and
 * posts the session reading time. calcCountDownTime compares reading time with each task's needed
 * time, saves and uploads the time when a task is crossed, and returns what remains until the next
 * task. A disabled flag stops both parsing and posting.
 */
package app.novel.reader;

import android.text.TextUtils;

import app.chapter.ActTask;
import app.chapter.ReaderBottomAnimData;
import app.novel.offline.NovelUtility;
import app.readflow.ReadFlowDbHelper;
import app.readflow.ReaderSettings;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;
import session.ReaderSessions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NovelNewActManager {
    // 用于表示全局的开关
    public boolean disabled;
    /**
     * The last response passed to parseAct, or null after a reset or a null response.
     */
    public JSONObject actResponse;
    public boolean is2018ActOnline; //用于表示 这次活动是否上线
    public String bonusIcon;
    public String bonusIconGray;
    public String color; //底导的文字颜色， 区分白天黑夜模式
    public String colorNight;
    public String actUrl;
    /**
     * Filled by parseAct in response order; calcCountDownTime relies on that order and stops at
     * the first day or week task still ahead.
     */
    public List<ActTask> tasks = new ArrayList<>();
    public int taskCursor = 0;
    public long dayReadTime;
    public long weekReadTime;
    public int taskUngetCount;
    /**
     * The task last crossed, or last seen with status 2, during calcCountDownTime; its id becomes
     * the bar's traceLog.
     */
    public ActTask nextTask;
    /**
     * The first task whose needed time is still ahead, set when calcCountDownTime finds one.
     */
    public ActTask currentTask;

    public static NovelNewActManager sInstance;

    public static NovelNewActManager getInstance() {
        if (sInstance == null) {
            synchronized (NovelNewActManager.class) {
                if (sInstance == null) {
                    sInstance = new NovelNewActManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Drops both singletons and the bar's view references, so later posted bar tasks and
     * cross-fades return early.
     */
    public static void release() {
        sInstance = null;
        // If no bar exists yet, getInstance builds one here, which is then unregistered and
        // cleared.
        BottomBarView bar = BottomBarView.getInstance();
        ReaderSessions.unregisterNightModeListener(bar.lock);
        bar.iconFirst = null;
        bar.loomingText = null;
        bar.normalText = null;
        bar.iconSecond = null;
        bar.container = null;
        BottomBarView.sInstance = null;
    }

    /**
     *
     * @param json
     * 处理2018活动，活动未上线或没有任务时隐藏底导
     */
    public synchronized void parseAct(JSONObject json) {
        // While disabled, the earlier state is kept as it is.
        if (disabled) {
            return;
        }

        // Clears the task list, icons, link and totals before parsing, so an early return keeps
        // none of them from an earlier response.
        actResponse = null;
        is2018ActOnline = false;
        tasks.clear();
        bonusIcon = null;
        bonusIconGray = null;
        actUrl = null;
        dayReadTime = 0;
        weekReadTime = 0;
        taskUngetCount = 0;

        // Outside a new reader session the state stays cleared and the bar is left unchanged.
        if ( !NovelCoreReaderManagerCallbackImpl.isNewReaderSession) {
            return;
        }

        if (json == null) {
            hideBottom();
            return;
        }
        actResponse = json;
        JSONObject resJo = actResponse.optJSONObject("act2018");
        if (resJo == null) {
            is2018ActOnline = false;
            hideBottom();
            return;
        }

        NovelLogger.log("NovelNewActUtils","bookfree, response =  " + resJo.toString());

        // Only actStatus 1 counts as online; a missing key reads as 0.
        is2018ActOnline = resJo.optInt("actStatus") == 1? true : false;

        NovelLogger.log("NovelNewActUtils","bookfree, is2018actOnline =  " + is2018ActOnline);

        if ( !is2018ActOnline) {
            hideBottom();
            return;
        }

        JSONObject rewardWidgetJo = resJo.optJSONObject("readerWidget");
        // A response without readerWidget hides the bar.
        if (rewardWidgetJo == null) {
            hideBottom();
            return;
        }
        NovelLogger.log("NovelNewActUtils","bookfree-act2108-rewardwidget, response =  " + rewardWidgetJo.toString());
        // 获取底导样式
        bonusIcon = rewardWidgetJo.optString("bonusIcon");
        bonusIconGray = rewardWidgetJo.optString("bonusIconGray");
        color = rewardWidgetJo.optString("color");
        colorNight = rewardWidgetJo.optString("colorNight");
        actUrl = rewardWidgetJo.optString("url");
        // The link is rewritten through ReaderSessions before it is stored.
        actUrl = ReaderSessions.getSessionUrl(actUrl);
        dayReadTime = rewardWidgetJo.optLong("dayReadTime");
        weekReadTime = rewardWidgetJo.optLong("weekReadTime");
        taskUngetCount = rewardWidgetJo.optInt("taskUngetCount");
        JSONArray taskJa = rewardWidgetJo.optJSONArray("tasks");
        // tasks为空的话，代表无活动
        if (taskUngetCount == 0 && (taskJa == null || taskJa.length() == 0)) {
            hideBottom();
            return;
        }
        // Null entries are skipped; missing fields take the opt defaults, which are an empty
        // string or 0.
        for (int i = 0; taskJa != null && i < taskJa.length(); i++) {
            JSONObject taskJo = taskJa.optJSONObject(i);
            if (taskJo != null) {
                String type = taskJo.optString("type");
                int status = taskJo.optInt("status");
                long needReadTime = taskJo.optLong("needReadTime");
                String taskId = taskJo.optString("taskId");
                tasks.add(new ActTask(taskId, status, type, needReadTime));
            }
        }
        // The gray and colored icons, the day and night colors and the link go to the bar
        // together.
        ReaderBottomAnimData animData = new ReaderBottomAnimData(bonusIcon, bonusIconGray, color, colorNight, actUrl);
        BottomBarView.getInstance().bindAct(animData);
        // Uses nextTask as it stands at this point, or an empty string when there is none.
        BottomBarView.getInstance().traceLog = nextTask != null ? nextTask.getTaskId() : "";
        // Reached only when the bar was bound above; hides and early returns post no reading time.
        postReadTime(ReaderSettings.getInstance().sessionReadTime);
    }


    /**
     * 根据历史阅读时长和本次新增阅读时长，确认有无达到的任务，并且执行逻辑
     * @param sessionDiff 本次新增的阅读时长
     * @return 距离下一个任务的剩余时长，没有或出错时返回-1
     */
    public final long calcCountDownTime(long sessionDiff, long currentWeekReadTime, long currentDayReadTime) {
        NovelLogger.log("NovelNewActUtils","calCountDownTime totalNewReadSum = " + sessionDiff + ", dayReadHistory = " + currentDayReadTime + ", weekReadHistory =" + currentWeekReadTime);
        boolean hasTaskReached = false;

        // Day tasks compare against today's total plus this session, and week tasks against this
        // week's total plus this session. Example: day tasks of 600 and 1800, day history 500,
        // session 200, sum 700. The 600 task counts as crossed and the 1800 task is the first
        // still ahead, so 1100 is returned and the 200 is saved.
        long realtimeSum = sessionDiff + currentDayReadTime;
        long weekRealtimeSum = sessionDiff + currentWeekReadTime;
        try {
            long countDown = -1;
            for ( ActTask task : tasks) {
                if (task == null) {
                    continue;
                }

                // Status 2 marks a task as nextTask whatever its type or time.
                if (task.getStatus() == 2) {
                    nextTask = task;
                }

                long needTime = task.getNeedReadTime();

                if (TextUtils.equals(task.getType(), "day")) {
                    // Crossed means below the needed time before this session and above it now; a
                    // needed time exactly equal to the sum counts as neither crossed nor ahead.
                    if (currentDayReadTime < needTime && needTime < realtimeSum) {
                        hasTaskReached = true;
                        nextTask = task;
                    }

                    // The first task still ahead gives the countdown and ends the scan; tasks
                    // after it are not checked.
                    if (needTime > realtimeSum) {
                        currentTask = task;
                        countDown = needTime - realtimeSum;
                        break;
                    }
                } else if (TextUtils.equals(task.getType(), "week")) {
                    if (currentWeekReadTime < needTime && needTime < weekRealtimeSum) {
                        hasTaskReached = true;
                        nextTask = task;
                    }

                    if (needTime > weekRealtimeSum) {
                        currentTask = task;
                        countDown = needTime - weekRealtimeSum;
                        break;
                    }
                }
            }

            // Nothing is saved or moved unless at least one task was crossed in this call.
            if (hasTaskReached) {
                // 有任务达到时间，则阅读时长落库
                NovelLogger.log("NovelNewActUtils","task reached, upload readflow, currentDayReadTime = " + realtimeSum + "week: " + weekRealtimeSum);
                ReadFlowDbHelper.getInstance().updateReadDuration(sessionDiff, NovelUtility.getCatalogTimestamp());
                // what was stored leaves the session and counts as read today and this week
                ReaderSettings.getInstance().sessionReadTime -= sessionDiff;
                dayReadTime += sessionDiff;
                weekReadTime += sessionDiff;
                ReadFlowDbHelper.getInstance().uploadReadSum(false, 0);
            }
            // Returns -1 when no day or week task is still ahead.
            return countDown;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception inside the scan.
        return -1;
    }

    /**
     * The work is posted as a PostReadTimeTask; while disabled nothing is posted.
     */
    public synchronized void postReadTime(long sessionDiff) {
        if ( disabled) {
            return;
        }

        NovelStatUtils.postToMain(new PostReadTimeTask(this, sessionDiff));
    }

    /**
     * Type 0 hides the bar, and the change is posted like every other state change.
     */
    public void hideBottom() {
        BottomBarView.getInstance().show(0, false, "");
    }

    public synchronized void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
