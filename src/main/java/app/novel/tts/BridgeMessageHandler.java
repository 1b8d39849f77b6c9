/*
 * Dispatches string-keyed messages from the voice-reading side to the reader session, voice
 * controller, TTS panel, guide and stats singletons, and returns a string reply. Query messages
 * answer with "true" or "false" or a class name; command messages run their effects and echo the
 * method id. An unknown id yields null, so callers can tell it was not handled. ReaderSession
 * carries shared state: previousAllowed and nextAllowed are each set by one message and read by
 * the other, and playState is set here and later changed by PlayingStateRunnable.
 */
package app.novel.tts;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

import app.novel.model.TtsMultiRolesInfo;
import app.novel.offline.NovelUtility;

import runtime.AppContext;

import guide.GuideCallback;
import guide.GuideManager;

import novel.reader.voice.PlayState;
import novel.reader.voice.ReaderSession;
import novel.reader.voice.VoiceReaderController;

import novel.shelf.NovelStatUtils;

import rolesupport.MultiRoleParser;

import app.ui.util.ToastUtils;

import bookstats.BookDetailStats;

import tts.TtsFlowTracker;
import tts.TtsStats;

import ttspanel.TtsPanelManager;

import voiceui.VoicePlayerView;

public class BridgeMessageHandler
{
    /**
     * Created lazily by getInstance.
     */
    public static BridgeMessageHandler instance;

    public String handleMessage(String methodId, String params)
    {
        // The player is read once before the switch and may be null, so each case that uses it
        // checks first.
        VoicePlayerView mPlayer = ReaderSession.getInstance().player;
        switch (methodId) {
            case "NOVEL_MSG_UPDATE_TONE_TEXT":
                if (mPlayer != null) {
                    mPlayer.updateToneText(params);
                }
                return methodId;
            case "NOVEL_MSG_IS_IN_BACK":
                return String.valueOf(VoiceReaderController.getInstance().inBackground);
            case "NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES":
                // Replies "true" only when the params parse to non-null info with
                // supportMultiroles set; otherwise it replies "false".
                TtsMultiRolesInfo data = MultiRoleParser.parse(params);
                return String.valueOf(data != null && data.supportMultiroles);
            case "NOVEL_MSG_SELECTED_MULTI_ROLES":
                // Missing "quality" or "choose" keys become empty strings through optString.
                // Malformed JSON is caught, and the message still echoes its id without sending
                // the stat.
                try {
                    JSONObject data2 = new JSONObject(params);
                    String quality = data2.optString("quality");
                    String role = data2.optString("choose");
                    NovelStatUtils.sendTypedStat("753", "click", "reader_setting", TtsStats.getInstance().getToneType(quality, role), "novel", null, null);
                    TtsFlowTracker.getInstance().changeToneStat();
                } catch (Exception e) {
                }
                return methodId;
            case "NOVEL_MSG_SELECTED_SPEED":
                return methodId;
            case "NOVEL_MSG_TYPE_PROGRESS_CHANGED":
                TtsPanelManager jQuMgr = TtsPanelManager.getInstance();
                if (jQuMgr.showing) {
                    // -1 marks a failed parse, so non-numeric params, or a literal "-1", leave the
                    // progress unchanged; for example, "42" calls setProgress(42). Nothing happens
                    // while the panel is not showing.
                    int progress = -1;
                    try {
                        progress = Integer.parseInt(params);
                    } catch (Exception e) {
                    }
                    if (progress != -1) {
                        jQuMgr.setProgress(progress);
                    }
                }
                return methodId;
            case "NOVEL_MSG_TYPE_IS_PLAYING":
                return Boolean.valueOf(ReaderSession.getInstance().isPlaying()).toString();
            case "NOVEL_MSG_VOICE_SETTINGS_CHANGE":
                TtsPanelManager.getInstance().updateVoiceSettings(params);
                VoiceReaderController.getInstance().updateVoice();
                return methodId;
            case "NOVEL_MSG_TYPE_IS_NEXT_ENABLE":
                // parseBoolean never throws and returns false for anything but "true" in any
                // letter case, null included. The new next flag is stored and paired with the
                // stored previous flag, so the panel updates both buttons at once.
                try {
                    boolean canNext = Boolean.parseBoolean(params);
                    ReaderSession.getInstance().nextAllowed = canNext;
                    boolean canPrev = ReaderSession.getInstance().previousAllowed;
                    TtsPanelManager.getInstance().setPrevNextEnabled(canPrev, canNext);
                    if (mPlayer != null) {
                        mPlayer.setNextEnabled(canNext);
                    }
                } catch (Exception e2) {
                }
                return methodId;
            case "NOVEL_MSG_DISSMIS_HOVER":
                VoiceReaderController.getInstance().dismissMenu();
                return methodId;
            case "NOVEL_MSG_START_TO_OPEN_PLAYER":
                VoiceReaderController.getInstance().refreshReader();
                return methodId;
            case "NOVEL_MSG_TYPE_START_VOICE_TO_TOAST":
                TtsPanelManager.getInstance().startVoice(params);
                TtsGuide.parseLetterCount(params);
                // Playback is marked paused first; the runnable handed over with a 500 ms delay
                // later switches the player view to playing.
                ReaderSession.getInstance().playState = PlayState.PAUSE_PLAYING;
                NovelStatUtils.postDelayedOrRun(new PlayingStateRunnable(this), 500L);
                return methodId;
            case "NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE":
                try {
                    // Mirrors the next-enable case: the stored previous flag is replaced, then
                    // combined with the stored next flag for the panel.
                    boolean canPrev2 = Boolean.parseBoolean(params);
                    ReaderSession.getInstance().previousAllowed = canPrev2;
                    boolean canNext2 = ReaderSession.getInstance().nextAllowed;
                    TtsPanelManager.getInstance().setPrevNextEnabled(canPrev2, canNext2);
                    if (mPlayer != null) {
                        mPlayer.setPreviousEnabled(canPrev2);
                    }
                } catch (Exception e3) {
                }
                return methodId;
            case "NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED":
                TtsPanelManager.getInstance().setMaxProgress(params);
                return methodId;
            case "NOVEL_MSG_TYPE_START_VOICE_TO_TTS":
                // When a guide is due and its entity exists, the start is deferred: pendingAction
                // and a GuideCallback are stored on NovelUtility, and the entity is passed in a
                // bundle to invokePlugin. If the guide is due but has no entity, only the flow
                // resume below runs.
                if (GuideManager.getInstance().shouldShowGuide(true)) {
                    GuideManager manager = GuideManager.getInstance();
                    if (manager.entity != null) {
                        NovelUtility.pendingAction = 1;
                        NovelUtility.pendingCallback = new GuideCallback(manager);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", manager.entity);
                        BookDetailStats.invokePlugin(1001, bundle);
                    }
                } else {
                    // With no guide due, the voice is updated both before and after startVoice.
                    VoiceReaderController.getInstance().updateVoice();
                    TtsPanelManager.getInstance().startVoice(params);
                    VoiceReaderController.getInstance().updateVoice();
                }
                // Runs on both branches.
                TtsFlowTracker.getInstance().onFlowResume();
                return methodId;
            case "NOVEL_MSG_DISMISS_TING_FLOAT_MENU":
                VoiceReaderController.getInstance().resetVoice();
                return methodId;
            case "NOVEL_MSG_IS_VOICE_PLAYING":
                return String.valueOf(BookDetailStats.isVoicePlaying());
            case "NOVEL_MSG_SHOW_CHARGE_MENU":
                BookDetailStats.showChargeMenu();
                return methodId;
            case "NOVEL_MSG_LOAD_CHAPTER_FAIL":
                // A chapter load failure stops playback, clears resume-on-start, refreshes the
                // chapter name, menu and total time, and shows a toast.
                VoiceReaderController.getInstance().stopPlayback();
                VoiceReaderController.getInstance().resumeOnStart = false;
                VoiceReaderController.getInstance().syncChapterName();
                VoiceReaderController.getInstance().dismissMenu();
                VoiceReaderController.getInstance().updateTotalTime();
                ToastUtils.makeText(AppContext.get(), "内容获取失败").show(false);
                return methodId;
            case "NOVEL_MSG_EXIT_VOICE":
                VoiceReaderController.getInstance().resumeOnStart = false;
                VoiceReaderController.getInstance().dismissMenu();
                return methodId;
            case "NOVEL_MSG_IS_OPEN":
                return String.valueOf(VoiceReaderController.getInstance().isEnabled());
            case "NOVEL_MSG_SHOW_TING_FLOAT_MENU":
                try {
                    JSONObject jSONObject = new JSONObject(params);
                    int i = jSONObject.optInt("left");
                    int i2 = jSONObject.optInt("top");
                    int i3 = jSONObject.optInt("right");
                    int i4 = jSONObject.optInt("bottom");
                    VoiceReaderController vrc = VoiceReaderController.getInstance();
                    // Coordinates are stored only when top is positive. For example,
                    // {"left":10,"top":20,"right":30,"bottom":40} sets startPage 10, endPage 20,
                    // pageCount 30 and progress 40, while a missing or zero top keeps the earlier
                    // values.
                    if (i2 > 0) {
                        vrc.startPage = i;
                        vrc.endPage = i2;
                        vrc.pageCount = i3;
                        vrc.progress = i4;
                    }
                    // The menu opens from the stored values whenever endPage is positive, so
                    // values from an earlier message can be reused. The activity comes from
                    // activityRef, or is null when that reference is unset.
                    if (vrc.endPage > 0) {
                        TtsPanelManager.getInstance().showFloatMenu(vrc.startPage, vrc.endPage, vrc.pageCount, vrc.progress, vrc.activityRef != null ? (Activity) vrc.activityRef.get() : null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return methodId;
            case "NOVEL_MSG_GET_TOP_ACTIVITY":
            {
                // Replies with the top activity's class name, or with the method id itself when
                // there is no activity.
                Activity activity = NovelStatUtils.getCurrentActivity();
                if (activity != null) {
                    return activity.getClass().getName();
                }
                return "NOVEL_MSG_GET_TOP_ACTIVITY";
            }
            case "NOVEL_MSG_CLICK_MULTI_ROLES":
                TtsStats.getInstance().sendDuojueseSwitch(params);
                TtsFlowTracker.getInstance().changeToneStat();
                return methodId;
            // Null marks an unrecognized method id.
            default:
                return null;
        }
    }

    /**
     * Creates the instance on first call, checking again under the class lock before constructing.
     */
    public static BridgeMessageHandler getInstance() {
        if (instance == null) {
            synchronized (BridgeMessageHandler.class) {
                if (instance == null) {
                    instance = new BridgeMessageHandler();
                }
            }
        }
        return instance;
    }
}
