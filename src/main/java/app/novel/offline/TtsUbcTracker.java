/*
 * Keeps two static statistics flows for text-to-speech reading. Each flow is opened by its begin
 * method and committed by its end method with the current click statistics appended. ttsFlowActive
 * is shared, so ending either flow clears it, and ttsOpen records which kind of flow was begun
 * last.
 */
package app.novel.offline;

import android.util.Log;

import runtime.AppContext;
import novel.flow.FlowRecord;
import novel.shelf.NovelStatUtils;
import novel.shelf.TtsStatState;

/**
 * Tracks the statistics flows opened while text-to-speech reading runs.
 */
public abstract class TtsUbcTracker {
    public static FlowRecord ttsFlow;
    public static FlowRecord ttsFlowUbc;
    /**
     * debug copies AppContext.DEBUG once, when the class loads.
     */
    public static final boolean debug = AppContext.DEBUG;
    public static boolean ttsFlowActive = false;
    public static boolean ttsOpen = true;

    public TtsUbcTracker() {
    }

    public static void beginUbcSecondary() {
        ttsFlowUbc = NovelStatUtils.getEventSender().startFlow("20", 4);
        ttsFlowActive = true;
        ttsOpen = false;
    }

    /**
     * Ending a flow that was never begun, or has already ended, does nothing because its reference
     * is null.
     */
    public static void endUbcSecondary() {
        if (ttsFlowUbc != null) {
            ttsFlowUbc.append(TtsStatState.getInstance().buildClickStat().toString());
            ttsFlowUbc.commit();
            ttsFlowUbc = null;
            ttsFlowActive = false;
        }
    }

    public static void endUbcFlow() {
        if (ttsFlow != null) {
            ttsFlow.append(TtsStatState.getInstance().buildClickStat().toString());
            ttsFlow.commit();
            ttsFlow = null;
            ttsFlowActive = false;
            if (debug) {
                Log.d("TTSUbcDuration", "ubc 2.0 end ttsFlow");
            }
        }
    }

    public static void beginUbcFlow() {
        ttsFlow = NovelStatUtils.getEventSender().startSimpleFlow("13");
        ttsFlowActive = true;
        ttsOpen = true;
        if (debug) {
            Log.d("TTSUbcDuration", "ubc 2.0 begin ttsFlow");
        }
    }

}
