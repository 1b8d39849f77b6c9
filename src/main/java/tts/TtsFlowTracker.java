/*
 * Tracks a timed TTS listening flow for statistics through one shared instance, where flowData is
 * a JSON description of the session and flowRecord is the timed record that carries it. startFlow
 * ends any running record, builds fresh flowData and opens a new record. endFlow closes the record
 * and attaches flowData as its value. The reader lifecycle hooks end the current record, open a
 * new "13" record and let a delayed task rewrite fields of the same flowData, so flowData outlives
 * each record it is attached to.
 */
package tts;

import android.text.TextUtils;

import app.book.BookInfo;

import novel.util.ClickThrottle;

import novel.reader.voice.ReaderSession;
import novel.reader.voice.VoiceReaderController;

import novel.shelf.NovelStatUtils;

import org.json.JSONObject;

import novel.flow.FlowRecord;

public class TtsFlowTracker {


    /**
     * Stays null until startFlow runs. The hooks other than onFlowResume stop with a logged error
     * when they find it null.
     */
    public JSONObject flowData = null;
    public FlowRecord flowRecord = null;

    /**
     * Picks what onFlowResume starts: "xiangqingye" and "shelf" start an out-of-reader flow, and
     * any other value starts a "tts_inreader" flow.
     */
    public String source = "yueduqi";

    public boolean inReader = false;

    /**
     * When true, startFlow takes the cached "20" record instead of "13", and the delayed page
     * tasks leave flowData untouched.
     */
    public boolean useSecondaryFlow = false;


    public static TtsFlowTracker instance;

    public static TtsFlowTracker getInstance() {
        if (instance == null) {
            synchronized (TtsFlowTracker.class) {
                if (instance == null) {
                    instance = new TtsFlowTracker();
                }
            }
        }
        return instance;
    }

    public void onFlowResume() {
        VoiceReaderController.getInstance().inBackground = false;
        BookInfo bookInfo = ReaderSession.getInstance().bookInfo;
        if (bookInfo == null) {
            return;
        }
        // The old page is saved before startFlow replaces flowData and written back afterwards.
        // For example, source "shelf" with page "tts_backreader" keeps "tts_backreader" rather
        // than "tts_outreader".
        String vid = bookInfo.gid;
        String pageKey = null;
        if (this.flowData != null) {
            pageKey = this.flowData.optString("page");
        }
        switch (source) {
            case "xiangqingye":
                startFlow("tts_outreader", "xiangqingye", vid);
                break;
            case "shelf":
                startFlow("tts_outreader", "shelf", vid);
                break;
            default:
                startFlow("tts_inreader", "yueduqi", vid);
                inReader = true;
                break;
        }
        if (!TextUtils.isEmpty(pageKey) && this.flowData != null) {
            try {
                this.flowData.put("page", pageKey);
            } catch (Exception e) {
            }
        }
    }


    public void onReaderStart() {

        // Runs only when voice reading is enabled, resumeOnStart is set and autoPlay is off.
        if (!VoiceReaderController.getInstance().isEnabled() || !VoiceReaderController.getInstance().resumeOnStart) {
            return;
        }
        if (VoiceReaderController.getInstance().autoPlay) {
            return;
        }
        if (this.flowData == null) {
            logError("onCreateReaderStat mFlowData == null");
            return;
        }
        // The old record is ended before the new "13" record replaces it, while flowData is kept
        // and later updated by the delayed task.
        endFlow();
        ClickThrottle.runDelayed(new BackReaderPageTask(this, useSecondaryFlow), "updateTone",
                3, 200L);
        flowRecord = NovelStatUtils.getShelfItem("13");
    }


    public void onReaderDestroyStat() {
        if (!VoiceReaderController.getInstance().isEnabled() || !VoiceReaderController.getInstance().resumeOnStart) {
            return;
        }
        if (VoiceReaderController.getInstance().autoPlay) {
            return;
        }
        // Unlike the other hooks, this one also requires the session to still be on the same book.
        if (!ReaderSession.getInstance().isSameBook()) {
            return;
        }
        if (this.flowData == null) {
            logError("onDestoryReaderStat mFlowData == null");
            return;
        }
        endFlow();
        ClickThrottle.runDelayed(new OutReaderPageTask(this), "updateStopReaderData",
                3, 200L);
        flowRecord = NovelStatUtils.getShelfItem("13");
    }

    public void onCreateReaderStat() {
        if (!VoiceReaderController.getInstance().isEnabled() || !VoiceReaderController.getInstance().resumeOnStart) {
            return;
        }
        if (VoiceReaderController.getInstance().autoPlay) {
            return;
        }
        if (this.flowData == null) {
            logError("onCreateReaderStat mFlowData == null");
            return;
        }
        // Only a flow that has left the reader restarts here, and its page becomes
        // "tts_backreader" at once rather than through a delayed task.
        if ("tts_outreader".equals(this.flowData.optString("page"))) {
            endFlow();
            flowRecord = NovelStatUtils.getShelfItem("13");
            try {
                this.flowData.put("page", "tts_backreader");
            } catch (Exception e) {
            }
        }
    }


    public void changeToneStat() {

        if (flowData != null) {
            endFlow();
        } else {
            logError("changeToneStat mFlowData == null");
            return;
        }

        ClickThrottle.runDelayed(new UpdateSourceTask(this), "updateTone", 3, 1000L);
        flowRecord = NovelStatUtils.getShelfItem("13");
    }

    public final void logError(String flowName) {
        // Sends the message as the info of a tts_voice_duration event with code "0".
        TtsVoiceStats.getInstance().sendVoiceDuration(flowName, "0");
    }


    public final void startFlow(String page, String source, String gid) {
        endFlow();
        String tone = TtsStats.getInstance().getToneSelectedInfo();
        flowData = new JSONObject();
        // The "source" key holds the selected tone and "value" holds the source argument. For
        // example, startFlow("tts_outreader", "shelf", "42") with tone "on_sweet_woman" gives type
        // "all", page "tts_outreader", source "on_sweet_woman", from "novel", value "shelf" and
        // ext {"gid":"42"}.
        String type = "all";
        try {
            if (!TextUtils.isEmpty(type)) {
                flowData.put("type", type);
            }
            if (!TextUtils.isEmpty(page)) {
                flowData.put("page", page);
            }
            if (!TextUtils.isEmpty(tone)) {
                flowData.put("source", tone);
            }
            if (!TextUtils.isEmpty("novel")) {
                flowData.put("from", "novel");
            }
            if (!TextUtils.isEmpty(source)) {
                flowData.put("value", source);
            }
            if (!TextUtils.isEmpty(gid)) {
                JSONObject obj = new JSONObject();
                obj.put("gid", gid);
                flowData.put("ext", obj);
            }
        } catch (Exception e) {
        }

        if (useSecondaryFlow) {
            flowRecord = NovelStatUtils.getShelfItemCached("20");

        } else {
            flowRecord = NovelStatUtils.getShelfItem("13");
        }
    }


    public final void endFlow() {
        if (flowRecord == null) {
            return;
        }

        String str = null;
        if (flowData != null) {
            str = flowData.toString();
        }

        // The duration is measured from the flow's start time. For example, a record started 300
        // ms ago is not passed to eventEnd.
        long delta = System.currentTimeMillis() - flowRecord.flow.getStartTime();
        // Only flows that have run longer than 500 ms are ended
        if (delta > 500) {
            eventEnd(flowRecord, str);
        }
    }

    private void eventEnd(FlowRecord shelfRecord, String extData) {
        // The event sender is fetched lazily and cached in NovelStatUtils.shelfStore; if it is
        // still null, the record is not ended.
        if (NovelStatUtils.shelfStore == null) {
            NovelStatUtils.shelfStore = NovelStatUtils.getEventSender();
        }
        if (shelfRecord == null || NovelStatUtils.shelfStore == null) {
            return;
        }
        // The flowData string goes through buildValue and is stored on the flow with
        // setValueWithDuration before flowEnd.
        if (!TextUtils.isEmpty(extData) && shelfRecord.flow != null) {
            String result = shelfRecord.buildValue(extData);
            shelfRecord.flow.setValueWithDuration(result);
        }
        NovelStatUtils.shelfStore.getFlowService().flowEnd(shelfRecord.flow);
    }


}
