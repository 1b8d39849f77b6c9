/*
 * Holds the reader's timed activity list and drives it. parseActs hands the JSON array to
 * ParseActsTask on a pool thread, which fills acts and calls scheduleCountDown. scheduleCountDown
 * sets one CountDownTask on timer for the act at index. Each CountDownTask shows that act through
 * showBottom, advances index and schedules the next. The static getters and setTimer let those
 * task classes reach the shared acts, index and timer.
 */
package app.novel.reader;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

/**
 * 阅读器定时运营活动管理类
 */
public class ActManager {
    public static ActManager instance;
    public AtomicInteger index = new AtomicInteger(0);
    public CopyOnWriteArrayList<ActInfo> acts = new CopyOnWriteArrayList<>();
    public Timer timer = new Timer();

    public static AtomicBoolean parsing = new AtomicBoolean(false);
    public static final String NOVEL_COMMON_ACT_UTILS = "NovelCommonActUtils";

    static {
        new ActInfoComparator();
    }

    public static ActManager getInstance() {
        if (instance == null) {
            synchronized (ActManager.class) {
                if (instance == null) {
                    instance = new ActManager();
                }
            }
        }
        return instance;
    }

    public static CopyOnWriteArrayList<ActInfo> getActs(ActManager manager) {
        return manager.acts;
    }

    public static AtomicInteger getIndex(ActManager manager) {
        return manager.index;
    }

    public static Timer getTimer(ActManager manager) {
        return manager.timer;
    }

    public static Timer setTimer(ActManager manager, Timer timer) {
        manager.timer = timer;
        return timer;
    }

    public synchronized void showBottom(ActInfo info) {
        NovelStatUtils.postToMain(new ShowBottomTask(this, info));
    }

    public void parseActs(JSONArray data, boolean fromCache) {
        NovelStatUtils.executeOnPool(new ParseActsTask(this, data), "parseCommonActDatas", 1);
    }

    public synchronized void scheduleCountDown() {
        if (acts == null || acts.size() == 0) {
            return;
        }
        // index moves past the end once every act has been shown, so the countdown chain stops
        // here.
        if (index.get() < 0 || index.get() >= acts.size()) {
            return;
        }
        ActInfo info = acts.get(index.get());
        if (info == null) {
            return;
        }
        // CountDownTask cancels and clears timer when the reader session is no longer new, so a
        // fresh Timer is made here before scheduling again.
        if (timer == null) {
            timer = new Timer();
        }
        long nextCountDownTime = info.showTime - System.currentTimeMillis();
        NovelLogger.debug(NOVEL_COMMON_ACT_UTILS, "countDown，nextCountDownTime =：  " + nextCountDownTime);
        // Example: a showTime of T+5000 read at T+1200 gives a delay of 3800 ms. An act whose time
        // has already passed gives a negative delay and ends the chain without advancing index.
        if (nextCountDownTime < 0) {
            return;
        }
        timer.schedule(new CountDownTask(this), nextCountDownTime);
    }
}
