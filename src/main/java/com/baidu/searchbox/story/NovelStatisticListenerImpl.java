/*
 * Routes reader statistics events to logging and UBC flow services. onStatisticEvent first handles
 * the open-reader event itself, or passes other events to handleEvent for menu, bookmark, TTS and
 * toolbar reports. It then runs a second check for reading-session and performance events. A
 * reading session spans several calls: the start-reading event opens statisticSession and stores
 * its payload in eventJson, and chapter switches report reading time with that payload. The
 * log-reading-time event reports once more and closes the session, and switch or log events
 * arriving with no open session report nothing.
 */
package com.baidu.searchbox.story;

import app.chapter.ChapterInfo.AccountInfo;

import android.content.Context;
import android.text.TextUtils;

import app.novel.appid.AppIdUtils;

import com.example.novelaarmerge.R;

import novel.util.ClickThrottle;

import event.ShelfUpdateEvent;

import host.NovelMarkerImpl;

import java.util.HashMap;

import novel.ui.NovelLogger;
import novel.ui.NovelMarker;
import novel.ui.NovelPerfLogger;
import novel.ui.StatisticsLogger;

import app.book.BookInfo;
import app.book.ChapterExtraInfo;

import platform.core.tips.ui.AdFreeTipUi;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.pay2.PayStatistics;

import app.ui.util.ToastUtils;

import app.reader.ad.ReaderDataHolder;

import runtime.AppContext;

import sdk.SdkInfo;

import app.readflow.ReaderSettings;

import bookstats.BookDetailStats;

import statistic.NovelStatisticListener;
import statistic.StatisticEvent;

import novel.shelf.NovelStatUtils;

import novel.flow.FlowRecord;
import ubc.UbcManager;

import app.novel.offline.NovelUtility;
import app.novel.offline.TtsUbcTracker;
import app.novel.shelf.VipInfo;
import app.novel.shelf.VipInfoHolder;

public class NovelStatisticListenerImpl implements NovelStatisticListener {
    /**
     * Open reading flow, set by the start-reading event and cleared by the log-reading-time event.
     */
    public FlowRecord statisticSession;
    public Context context;
    /**
     * Payload built when reading starts and reused by every reading-time report in the same
     * session.
     */
    public String eventJson;


    public NovelStatisticListenerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onStatisticEvent(StatisticEvent eventId, String ... params) {
        // The open-reader event records islogin as false and marks only when a marker is
        // registered. It is not passed to handleEvent.
        if (eventId.equals(StatisticEvent.GMV_EVENT_OPEN_FBREADER)) {
            try {
                JSONObject jsonValue = new JSONObject();
                ClickThrottle.isLogin();
                jsonValue.put("islogin", false);
                NovelMarker marker = AppContext.getInstance().marker;
                if (marker != null) {
                    ((NovelMarkerImpl) marker).markEvent("0020100289h", jsonValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            handleEvent(eventId, params);
        }

        // This chain runs after the one above, so an event already handled by handleEvent can
        // still start, advance or close the reading session here.
        if (eventId.equals(StatisticEvent.UBC_EVENT_START_READING)) {
            BookInfo book;
            boolean isFbReader;
            book = ReaderDataHolder.repository.currentBook;
            // A positive bookId from ReaderSettings selects flow type "14". Otherwise, if a
            // current book exists, its gid becomes the id and the encoded-reader flow "1052" is
            // used. With no book and no positive id, flow "14" opens with the non-positive id.
            long bookId = ReaderSettings.getInstance().bookId;
            if (bookId <= 0 && book != null) {
                bookId = NovelUtility.parseLongOrDefault(book.gid);
                isFbReader = true;
            } else {
                isFbReader = false;
            }
            statisticSession = NovelStatUtils.getUbcService().beginFlowWithType(isFbReader ? "1052" : "14", 4);
            new AccountInfo();
            new AccountInfo();
            JSONObject data = new JSONObject();
            JSONObject extData = new JSONObject();
            ChapterExtraInfo info = ReaderDataHolder.repository.getCurrentExtraInfo();

            try {
                String from = PayStatistics.getFrom();
                String cpid = "";
                if(info != null){
                    cpid = info.cpid;
                }
                // For the encoded reader, "from" marks hijacked or encoded books and "page" is
                // fixed. For the other reader, "page" is the pay source and VIP fields are added,
                // with vip_type only when vipStatus is 1.
                if (isFbReader) {
                    if (book != null && book.hijack) {
                        data.put("from", "novel_hijack");
                        data.put("value", ClickThrottle.buildHijackValue(book.source, "novel_hijack"));
                    } else {
                        data.put("from", "novel_encode");
                        data.put("value", PayStatistics.currentReferrer);
                    }
                    data.put("type", "time");
                    data.put("page", "encodereader");
                    extData.put("cpid", cpid);
                } else {
                    data.put("page", from);
                    VipInfo vipInfoData = VipInfoHolder.vipInfo;
                    int isvip = vipInfoData.vipStatus;
                    data.put("is_vip", String.valueOf(isvip));
                    if (isvip == 1) {
                        data.put("vip_type", String.valueOf(vipInfoData.vipType));
                    }
                    data.put("value", PayStatistics.currentReferrer);
                }

                // This put replaces a key written above. For the encoded reader, "value" becomes
                // the pay source string; for the other reader, "page" is rewritten with the same
                // string.
                data.put(isFbReader ? "value" : "page", from);
                extData.put("membership", VipInfoHolder.vipInfo.membership);

                data.put("ext", extData);
                data.put("readtime_uid", null);
                data.put("readtime_bookid", bookId);
                // params[0] is the reader type: 4 gives readtype "txt" and any other number gives
                // an empty readtype. A non-numeric value is printed as a stack trace and leaves
                // readtype out. The raw value is also stored under "unknowable".
                if (params.length > 0) {
                    if (!TextUtils.isEmpty(params[0])) {
                        int readerType = -1;
                        try {
                            readerType = Integer.parseInt(params[0]);
                            data.put("readtype", readerType == 4 ? "txt" : "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    data.put("unknowable", params[0]);
                    JSONObject slog = null;
                    String trace_log = null;
                    // A non-empty params[1] is a JSON slog from the caller. Without it, a fresh
                    // slog is sent that holds trace_log only when a book key exists. Invalid JSON
                    // throws into the outer catch, so no slog is added.
                    if (params.length > 1) {
                        if (TextUtils.isEmpty(params[1])) {
                            slog = new JSONObject();
                            trace_log = NovelUtility.getBookKey();
                            if (!(TextUtils.isEmpty(trace_log))) {
                                slog.put("trace_log", trace_log);
                            }
                        } else {
                            slog = new JSONObject(params[1]);
                            trace_log = NovelUtility.getBookKey();
                            if (!(TextUtils.isEmpty(trace_log))) {
                                slog.put("trace_log", trace_log);
                            } else {
                                // A caller-supplied slog without a trace log is left out.
                                slog = null;
                            }
                        }
                    } else {
                        slog = new JSONObject();
                        trace_log = NovelUtility.getBookKey();
                        if (!(TextUtils.isEmpty(trace_log))) {
                            slog.put("trace_log", trace_log);
                        }
                    }
                    if (slog != null) {
                        data.put("slog", slog);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            eventJson = data.toString();
            // While TTS tracking is active, starting a reading session ends the secondary TTS flow
            // and begins the main one. The log-reading-time branch does the reverse.
            if (TtsUbcTracker.ttsFlowActive) {
                TtsUbcTracker.endUbcSecondary();
                TtsUbcTracker.beginUbcFlow();
            }
        } else if (eventId.equals(StatisticEvent.EVENT_SWITCH_CHAPTER)) {
            // A chapter switch attaches channel, appsid and SDK version to the flow and adds event
            // "22" before reporting time with the stored eventJson.
            if (statisticSession != null) {
                if (statisticSession.flow != null) {
                    HashMap<String, String> values = new HashMap<String, String>();
                    values.put("union_pakagename", AppIdUtils.channelId);
                    values.put("union_appsid", AppIdUtils.getAppsid(AppContext.getContext()));
                    values.put("union_sdkver", SdkInfo.version);
                    statisticSession.flow.setValue(values);
                    statisticSession.flow.addEvent("22");
                }
                reportReadingTime(eventJson);
                NovelMarker marker = AppContext.getInstance().marker;
                if (marker != null) {
                    ((NovelMarkerImpl)marker).markChapterSwitch();
                }
            }
        } else if (eventId.equals(StatisticEvent.EVENT_LOG_READING_TIME)) {
            // Reports the final reading time and closes the flow. Clearing statisticSession makes
            // later switch and log events no-ops until the next start.
            if (statisticSession != null) {
                reportReadingTime(eventJson);
                statisticSession.end();
                statisticSession = null;
            }
            if (TtsUbcTracker.ttsFlowActive) {
                TtsUbcTracker.endUbcFlow();
                TtsUbcTracker.beginUbcSecondary();
            }
        } else if (eventId.equals(StatisticEvent.EVENT_READER_PERFORMANCE_START_READER)) {
            try {
                // Needs at least five params: gid, source, type, cid and status. An empty gid is
                // sent as -1, fewer params send nothing, and exceptions are only printed.
                if (params.length >= 5) {
                    long gid = !TextUtils.isEmpty(params[0]) ? NovelUtility.parseLongOrDefault(params[0]) : -1;
                    String source = params[1];
                    String type = params[2];
                    String cid = params[3];
                    String status = params[4];
                    NovelPerfLogger.sendReaderStartEvent(gid, source, type, cid, status);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (eventId.equals(StatisticEvent.EVENT_READER_PERFORMANCE_LOAD_CHAPTER)) {
            // Needs at least three params: gid, cid and type. gid is passed on as a decimal
            // string, with -1 for an empty value.
            if (params.length >= 3) {
                long gid = !TextUtils.isEmpty(params[0]) ? NovelUtility.parseLongOrDefault(params[0]) : -1;
                String cid = params[1];
                String type = params[2];
                NovelPerfLogger.sendPerfEvent("load_chapter", gid + "", cid, type, null, null);
            }

        } else if (eventId.equals(StatisticEvent.EVENT_READER_PERFORMANCE_READER_STATUS)) {
            // Needs at least four params: source, operation type, gid and cid, sent as UBC event
            // "580". The event is skipped when the underlying UBC service is absent, but the
            // payload is logged either way.
            if (params.length >= 4) {
                String source = params[0];
                String opType = params[1];
                String gid = params[2];
                String cid = params[3];
                JSONObject data = new JSONObject();
                try {
                    data.put("from", "novel");
                    data.put("source", source);
                    data.put("type", opType);
                    JSONObject extData = new JSONObject();
                    extData.put("gid", gid);
                    extData.put("cid", cid);
                    data.put("ext", extData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UbcManager ubcService = NovelStatUtils.getUbcService();
                String flowData = ubcService.buildEventValue(data.toString());
                if (ubcService.getUbcService() != null) {
                    ubcService.getUbcService().onEvent("580", flowData);
                }
                NovelLogger.log("NovelPerformanceUbc", "reader status: " + data.toString());
            }
        }
    }

    /**
     * Reports user-interface events that need no session state. Most branches check their own
     * params and return silently when those are empty, and an event matching no branch does
     * nothing.
     */
    public final void handleEvent(StatisticEvent eventId, String ... params) {
        if (eventId == null || params == null || params.length < 0) {
            return;
        }
        if (eventId.equals(StatisticEvent.EVENT_CLICK_MENU_ITEM)) {
            if (params.length <= 0 || TextUtils.isEmpty(params[0])) {
                return;
            }

            String label = params[0];
            StatisticsLogger.onMenuItemClick(label);
        } else if (eventId.equals(StatisticEvent.EVENT_READER_INTERVAL_PAGE)) {
            if (!TextUtils.isEmpty(params[0])) {
                StatisticsLogger.onIntervalPage(params[0]);
            }
        } else if (eventId.equals(StatisticEvent.EVENT_CLICK_BOOKMARK)) {
            // A params[0] of "0" means a bookmark was added. The current book joins the shelf if
            // it is not there yet, with a toast saying so and a ShelfUpdateEvent posted. Any other
            // value, or no params, shows the removal toast.
            if (params.length >= 1 && TextUtils.equals(params[0], "0")) {
                BookInfo book = ReaderDataHolder.repository.currentBook;
                if (!BookDetailStats.isInBookshelf(book)) {
                    BookDetailStats.addToBookshelf(book, 1);
                    ToastUtils.makeText(AdFreeTipUi.getAppContext(), "已成功添加书签，并加入书架").show();
                    NovelStatUtils.postEvent(new ShelfUpdateEvent());
                } else {
                    ToastUtils.makeText(AdFreeTipUi.getAppContext(), "已成功添加书签").show();
                }
            } else {
                ToastUtils.makeText(AdFreeTipUi.getAppContext(), "已成功删除书签").show();
            }
        } else if (eventId.equals(StatisticEvent.EVENT_SETTINGS_PAGE)) {
            // Settings page events are not reported.
        } else if (eventId.equals(StatisticEvent.EVENT_TTS_MENU_SHOW)) {
            PayStatistics.reportPageEvent("reader_setting", "tts", "show");
        } else if (eventId.equals(StatisticEvent.EVENT_TTS_TIMER_OPTION)) {
            if (params[0] == null) {
                return;
            }
            String button = null;
            // The option text is compared with the localized countdown strings for 15, 30, 60 and
            // 120; any other text is not reported.
            if (TextUtils.equals(params[0], context.getString(R.string.novel_count_down_time15))) {
                button = "tts_countdown_15";
            } else if (TextUtils.equals(params[0], context.getString(R.string.novel_count_down_time30))) {
                button = "tts_countdown_30";
            } else if (TextUtils.equals(params[0], context.getString(R.string.novel_count_down_time60))) {
                button = "tts_countdown_60";
            } else if (TextUtils.equals(params[0], context.getString(R.string.novel_count_down_time120))) {
                button = "tts_countdown_120";
            } else {
                return;
            }
            PayStatistics.reportPageEvent("reader_setting", button, "click");
        } else if (eventId.equals(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK)) {
            // Toolbar events are forwarded only with exactly two non-null params.
            if (params.length == 2 && params[0] != null && params[1] != null)
                ClickThrottle.onToolbarMenuClick(params[0], params[1]);
        } else if (eventId.equals(StatisticEvent.UBC_EVENT_TOOLBAR_SHOW)) {
            if (params.length == 2 && params[0] != null && params[1] != null)
                ClickThrottle.onToolbarShow(params[0], params[1]);
        }
    }

    public final void reportReadingTime(String json) {
        // Callers check statisticSession for null first. This builds the flow value from json and
        // sets it through setValueWithDuration, and does nothing when the flow object is missing.
        if (statisticSession.flow != null) {
            String flowData = statisticSession.buildValue(json);
            statisticSession.flow.setValueWithDuration(flowData);
        }
    }
}
