/*
 * Collects timing and error data for the reader and detail pages in static fields and reports it
 * as UBC events. Start times are set first, either by initStartTime or by setting detailStartTime
 * directly. Each timed send turns the gap to an end time into a duration and resets the start to
 * -1, so one start yields at most one timed event. Detail, error and velocity events are built
 * here and sent with id 580 when a UBC service exists. Reader start and perf events are handed to
 * a pool task instead, and appendBootParams adds the shared boot flags to any event.
 */
package novel.ui;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import novel.ad.AdGate;
import app.novel.detail.NovelDetailPresenter;
import util.StringUtils;
import app.novel.pay2.PayStatistics;
import app.reader.ad.ReaderDataHolder;
import runtime.AppContext;
import novel.shelf.NovelStatUtils;
import ubc.UbcManager;

public abstract class NovelPerfLogger {
    /**
     * -1 means no reader start is pending; sendReaderStartEvent then reports a duration of -1.
     */
    public static long readerStartTime = -1;
    /**
     * -1 means no detail start is pending, and in that case sendDetailEvent sends nothing.
     */
    public static long detailStartTime = -1;
    public static boolean forceUpdate = false;
    /**
     * Stays true until appendBootParams reports it, and that call then clears it.
     */
    public static boolean coldBoot = true;
    public static boolean useCache = false;
    public static int chapterIndex = -1;

    public static void initStartTime() {
        forceUpdate = false;
        // For a hijack book with a positive mCouponDetailTip, that value is used as the start time
        // instead of the current time.
        if(ReaderDataHolder.repository.currentBook != null && ReaderDataHolder.repository.currentBook.hijack && NovelDetailPresenter.mCouponDetailTip > 0) {
            readerStartTime = NovelDetailPresenter.mCouponDetailTip;
        } else {
            readerStartTime = System.currentTimeMillis();
            if(NovelLogger.DEBUG) {
                Log.d("--xyl--duration--", "-0-初始化--"+readerStartTime);
            }
        }
    }

    public static void sendDetailEvent(long endTime, String from, String value) {
        // With no pending start there is no duration to report, so the event is dropped.
        if(detailStartTime == -1) {
            return;
        }
        long duration = endTime - detailStartTime;
        // Cleared before sending so that a second call for the same start is ignored; for example,
        // start 1000 and end 1600 report 600 once.
        detailStartTime = -1;
        JSONObject ubc = new JSONObject();
        try {
            // The value is the caller's value only when from is novel_detail; any other page
            // reports the home activity's statSource.
            ubc.put("value", TextUtils.equals("novel_detail", from)? value: NovelHomeActivity.statSource);
            ubc.put("from", "novel");
            // A hijack book overrides from with novel_hijack and replaces value with the page
            // name.
            if(ReaderDataHolder.repository.currentBook != null && ReaderDataHolder.repository.currentBook.hijack) {
                ubc.put("from", "novel_hijack");
                ubc.put("value", from);
            }
            ubc.put("page", from);
            ubc.put("source", "start");
            JSONObject ext = new JSONObject();
            ext.put("duration", duration);
            // ext is stored as a JSON string here, whereas sendReadError nests it as an object.
            ubc.put("ext", ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcManager eventManager = NovelStatUtils.getEventSender();
        String ubcJson = eventManager.buildEventValue(ubc.toString());
        // With no UBC service, the built event is discarded without notice.
        if (eventManager.getUbcService() != null) {
            eventManager.getUbcService().onEvent("580", ubcJson);
        }
    }

    public static void sendReaderStartEvent(long endTime, String gid, String cid, String animType, String from) {
        // For example, start 2000 and end 2450 give 450; with no start recorded the duration is
        // -1. The start is then reset in either case.
        long duration = (readerStartTime != -1)? (endTime - readerStartTime): -1;
        readerStartTime = -1;
        String category = StringUtils.formatDuration(duration, "");
        // The formatted duration becomes the category, and the pool name readerPerfUbc and 3 are
        // passed through to executeOnPool.
        NovelStatUtils.executeOnPool(new ReaderStartUbcTask("start_reader", category, gid, cid, animType, from), "readerPerfUbc", 3);
        if(NovelLogger.DEBUG) {
            Log.d("--xyl--", "打点了，-startTime--" + System.currentTimeMillis() + "-duration--" + duration);
        }
    }

    public static void sendReadError(String errno, String errormsg, String gid, String cid) {
        JSONObject ubc = new JSONObject();
        try {
            ubc.put("from", "novel");
            ubc.put("type", "error");
            JSONObject ext = new JSONObject();
            ext.put("errno", errno);
            ext.put("error_msg", errormsg);
            ext.put("gid", gid);
            ext.put("cid", cid);
            ubc.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcManager eventManager = NovelStatUtils.getEventSender();
        String ubcJson = eventManager.buildEventValue(ubc.toString());
        if (eventManager.getUbcService() != null) {
            eventManager.getUbcService().onEvent("580", ubcJson);
        }
        NovelLogger.log("NovelPerformanceUbc", "read error: " + ubc.toString());
    }

    public static void sendReaderVelocity(String type, String source, String duration, String gid, String cid) {
        JSONObject ubc = new JSONObject();
        try {
            // from and value are read from the payment statistics state as it is at the time of
            // the call.
            ubc.put("from", PayStatistics.getFrom());
            ubc.put("value", PayStatistics.currentReferrer);
            ubc.put("type", type);
            ubc.put("source", source);
            JSONObject ext = new JSONObject();
            ext.put("duration", duration);
            ext.put("gid", gid);
            ext.put("cid", cid);
            ubc.put("ext", ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcManager eventManager = NovelStatUtils.getEventSender();
        String ubcJson = eventManager.buildEventValue(ubc.toString());
        if (eventManager.getUbcService() != null) {
            eventManager.getUbcService().onEvent("580", ubcJson);
        }
        NovelLogger.log("ReaderStart", "reader velocity:" + ubc.toString());
    }

    public static JSONObject appendBootParams(JSONObject ubc) {
        if (ubc == null)
            ubc = new JSONObject();
        try {
            // A call made while coldBoot is true reports 1 and clears the flag, so later calls
            // report 0.
            ubc.put("cold_boot", coldBoot ? 1 : 0);
            coldBoot = false;
            ubc.put("forceUpdate", forceUpdate? 1: 0);
            ubc.put("fromaction", PayStatistics.getFrom());
            ubc.put("useCache", useCache? 1: 0);
            ubc.put("chapterIndex", chapterIndex);
            ubc.put("network", AdGate.getNetworkType(AppContext.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ubc;
    }

    public static void sendPerfEvent(String gid, String eventType, String readActivity, String errno, String errormsg, String from) {
        // Uses the same task type, pool name and 3 as sendReaderStartEvent, with the arguments
        // passed in their given order.
        NovelStatUtils.executeOnPool(new ReaderStartUbcTask(gid, eventType, readActivity, errno, errormsg, from), "readerPerfUbc", 3);
    }
}
