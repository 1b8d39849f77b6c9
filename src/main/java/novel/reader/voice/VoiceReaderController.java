/*
 * Singleton that drives voice reading of a book. It sends commands to the synthesizer bridge,
 * queries reader state through ReaderSession, and updates the player view. Most playback changes
 * are wrapped in small Runnable tasks handed to NovelStatUtils.postToMain. The snapshot fields
 * record the reading position once, on the first play message, and restoreSavedPlayback uses them
 * to restart voice from that point. Page turns first check whether the target chapter can be
 * reached with the current network state.
 */
package novel.reader.voice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import runtime.AppContext;
import bookdata.BookDataManager;
import app.book.BookInfo;
import app.book.ChapterInfo;
import chapterstore.ChapterCacheStore;
import novel.ui.NovelLogger;
import novel.shelf.NovelStatUtils;
import app.ui.util.CommonUtils;
import app.novel.tts.ReaderBridge;
import app.novel.tts.SynthesizerBridge;
import readerdata.ChapterCache;
import app.reader.ad.ReaderLifecycleDispatcher;
import app.ui.util.ToastUtils;
import voiceevent.ReaderEventListener;
import voiceplayer.VoicePlayerManager;
import voiceui.VoicePlayerCallback;
import voiceui.VoicePlayerView;

public class VoiceReaderController implements VoicePlayerCallback {
    public static VoiceReaderController instance = null;
    public boolean autoPlay;
    /**
     * Holds the snapshot's text-before value from the reader, which restoreSavedPlayback writes to
     * the book's chapterOffset.
     */
    public String bookId;
    /**
     * Cleared and set to null by releaseReader.
     */
    public WeakReference<Activity> activityRef;
    public int chapterIndex;
    public String chapterId;
    public ReaderEventListener eventListener;
    public int endPage;
    /**
     * Guards the snapshot: saveSnapshot sets it and skips later calls, and restoreSavedPlayback
     * clears it before reading the values.
     */
    public boolean snapshotSaved;
    public int pageCount;
    public int progress;
    public int startPage;
    public boolean voiceStarted = false;
    /**
     * isEnabled also returns true when AppContext.forceVoiceEnabled is set, whatever this flag
     * holds.
     */
    public boolean enabled = true;
    /**
     * Set true by startVoice and startPlaying.
     */
    public boolean resumeOnStart = false;
    public boolean paused = false;
    /** True while the reader screen is stopped (in the background); the engine asks for it. */
    public boolean inBackground;

    /**
     * Registers the reader event listener with the lifecycle dispatcher once for each controller
     * created. Because getInstance builds the controller lazily, this happens on first use.
     */
    public VoiceReaderController() {
        this.autoPlay = false;
        if (this.eventListener == null) {
            this.eventListener = new ReaderEventListener();
        }
        ReaderLifecycleDispatcher.getInstance().listeners.add(this.eventListener);
        NovelStatUtils.emptyAction();
        NovelStatUtils.isFeatureEnabled();
        NovelStatUtils.emptyAction();
        NovelStatUtils.isFeatureEnabled();
        this.enabled = true;
    }

    /**
     * Does nothing unless a snapshot exists. It posts a stop, copies the saved chapter index (when
     * not negative), offset and chapter id into the session book, and then sends start-voice with
     * the book's JSON.
     */
    public void restoreSavedPlayback() {
        if (!this.snapshotSaved) {
            return;
        }
        // Cleared before the book check, so when there is no session book the saved position is
        // dropped.
        this.snapshotSaved = false;
        BookInfo bookInfo = ReaderSession.getInstance().bookInfo;
        if (bookInfo != null) {
            stopPlayback();
            int index = this.chapterIndex;
            // A -1 from a failed index query is skipped, so the book keeps its own index.
            if (index >= 0) {
                bookInfo.chapterIndex = index;
            }
            if (!TextUtils.isEmpty(this.bookId)) {
                bookInfo.chapterOffset = this.bookId;
            }
            if (!TextUtils.isEmpty(this.chapterId)) {
                bookInfo.chapterId = this.chapterId;
            }
            SynthesizerBridge.getInstance().sendMessage("READER_MSG_TYPE_START_VOICE", bookInfo.toJson().toString());
        }
    }

    /**
     * Sends the session book as JSON to start voice, sets resumeOnStart, and shows REFRESHING.
     * Without a session book nothing happens.
     */
    public void startVoice() {
        BookInfo bookInfo = ReaderSession.getInstance().bookInfo;
        if (bookInfo != null) {
            SynthesizerBridge.getInstance().sendMessage("READER_MSG_TYPE_START_VOICE", bookInfo.toJson().toString());
            this.resumeOnStart = true;
            setRefreshing();
        }
    }

    /**
     * Replaces the session book with the reader's current book, setting the field and the data
     * manager separately, then starts voice. A null answer from the reader leaves everything
     * unchanged.
     */
    public void startFromCurrentBook() {
        BookInfo readBookInfo = ReaderSession.getInstance().getReadBookInfo();
        if (readBookInfo != null) {
            ReaderSession.getInstance().bookInfo = readBookInfo;
            BookDataManager.getInstance().setCurrentBook(readBookInfo);
            startVoice();
        }
    }

    public void syncChapterName() {
        VoicePlayerView playerView = ReaderSession.getInstance().player;
        if (playerView != null) {
            String currentChapterName = ReaderSession.getInstance().getCurrentChapterName();
            if (!TextUtils.isEmpty(currentChapterName)) {
                playerView.setChapterName(currentChapterName);
            }
        }
    }

    /**
     * The session state is set to REFRESHING only when a player view exists. Without a view the
     * state is left as it was, so isPlaying may still report true.
     */
    public void setRefreshing() {
        ReaderSession session = ReaderSession.getInstance();
        VoicePlayerView playerView = session.player;
        if (playerView != null) {
            PlayState playState = PlayState.REFRESHING;
            session.playState = playState;
            playerView.setPlayState(playState);
        }
    }

    /**
     * A repaint is requested only when the reader shows the same book and the word is on the
     * current page; both checks are fresh bridge queries.
     */
    public void resetAndRepaint() {
        ReaderSession session = ReaderSession.getInstance();
        if (session.isSameBook() && session.isWordInPage()) {
            SynthesizerBridge.getInstance().sendMessage("READER_MSG_RESET_AND_REPAINT", null);
        }
    }

    /**
     * Snapshots the position (first call only), marks the session PAUSE_PLAYING, and sends JSON
     * such as {"id":"a","message":"b"}. A JSON error is printed and the message is still sent.
     */
    public void sendPlayMessage(String str, String str2) {
        getInstance().saveSnapshot();
        ReaderSession.getInstance().playState = PlayState.PAUSE_PLAYING;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", str);
            jSONObject.put("message", str2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_PLAY_MESSAGE", jSONObject.toString());
    }

    /**
     * Fills in the view's chapter name, cover and PLAYING state. It then sets resumeOnStart and
     * marks the session PLAYING whether or not a view was given; updatePlayerState does nothing
     * for a null view.
     */
    public void startPlaying(VoicePlayerView playerView) {
        if (playerView != null) {
            String currentChapterName = ReaderSession.getInstance().getCurrentChapterName();
            if (!TextUtils.isEmpty(currentChapterName)) {
                playerView.setChapterName(currentChapterName);
            }
            String coverUrl = BookDataManager.getInstance().getCoverUrl(ReaderSession.getInstance().bookInfo);
            playerView.setCover(coverUrl);
            playerView.setPlayState(PlayState.PLAYING);
        }
        getInstance().resumeOnStart = true;
        ReaderSession.getInstance().playState = PlayState.PLAYING;
        updatePlayerState(playerView);
    }

    /**
     * Blocks a page turn only when the network is down and the reader has no data for the target
     * chapter; in that case it shows a toast and posts a pause. For example, offline with chapter
     * 4 loaded returns true, and offline without it returns false.
     */
    public final boolean isChapterReachable(int index) {
        if (!NovelStatUtils.isNetworkAvailable(AppContext.getContext()) && !getInstance().hasNextData(index)) {
            ToastUtils.makeText(AppContext.getContext(), "网络已断开，请检查网络设置").show(false);
            getInstance().pausePlayback();
            return false;
        }
        return true;
    }

    /**
     * The status is 0 when the current chapter's cache is marked downloaded, 1 when a cache entry
     * exists but is not downloaded, and -1 when there is none. An empty chapter id skips the
     * update entirely.
     */
    public void updatePlayerState(VoicePlayerView playerView) {
        if (playerView != null) {
            int status = -1;
            String currentChapterCid = ReaderSession.getInstance().getCurrentChapterCid();
            if (TextUtils.isEmpty(currentChapterCid)) {
                return;
            }
            ChapterCache cache = ChapterCacheStore.get(currentChapterCid);
            boolean downloaded = cache != null && cache.downloaded;
            // This second lookup decides between 1 and -1 once the downloaded check has failed.
            ChapterCache latestCache = ChapterCacheStore.get(currentChapterCid);
            if (downloaded) {
                status = 0;
            } else if (latestCache != null) {
                status = 1;
            }
            playerView.setChapterStatus(status, ReaderSession.getInstance().isVoiceAvailable());
        }
    }

    /**
     * Passes the index as a decimal string; any answer other than a Boolean counts as no data.
     */
    public boolean hasNextData(int index) {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_HAS_NEXT_DATA", String.valueOf(index));
        return callBridge instanceof Boolean ? ((Boolean) callBridge).booleanValue() : false;
    }

    public ChapterInfo getPayPreviewChapter() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_PAY_PREVIEW_CHAPTER", null);
        if (callBridge != null && (callBridge instanceof ChapterInfo)) {
            return (ChapterInfo) callBridge;
        }
        return null;
    }

    /**
     * Hides the reader's main menu through the synthesizer, then the player manager's menu, the
     * latter only when enabled.
     */
    public void hideMainMenu() {
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_HIDE_MAIN_MENU_VIEW", null);
        dismissMenu();
    }

    /**
     * Pushes the total only when a player view exists and the value is positive, so -1 or 0 never
     * reaches the manager.
     */
    public void updateTotalTime() {
        if (ReaderSession.getInstance().player != null) {
            int currentChapterTotalTime = ReaderSession.getInstance().getCurrentChapterTotalTime();
            if (currentChapterTotalTime > 0) {
                VoicePlayerManager.getInstance().setTotalTime(currentChapterTotalTime);
            }
        }
    }

    public static VoiceReaderController getInstance() {
        if (instance == null) {
            synchronized (VoiceReaderController.class) {
                if (instance == null) {
                    instance = new VoiceReaderController();
                }
            }
        }
        return instance;
    }

    /**
     * Checks the chapter before the current one before posting the page task; at chapter 3 it asks
     * about chapter 2.
     */
    public void previousPage() {
        if (!isChapterReachable(ReaderSession.getInstance().getCurrentChapterIndex() - 1)) {
            return;
        }
        NovelStatUtils.postToMain(new PreviousPageTask(this));
    }

    public void updateVoice() {
        NovelStatUtils.postToMain(new UpdateVoiceTask(this));
    }

    public void resumePlaying() {
        NovelStatUtils.postToMain(new PlayingStateTask(this));
    }

    /**
     * Records the text-before value, chapter index and chapter id only once until
     * restoreSavedPlayback clears the flag, so later calls keep the first position.
     */
    public void saveSnapshot() {
        if (this.snapshotSaved) {
            return;
        }
        this.snapshotSaved = true;
        this.bookId = ReaderSession.getInstance().getSizeOfTextBefore();
        this.chapterIndex = ReaderSession.getInstance().getCurrentChapterIndex();
        this.chapterId = ReaderSession.getInstance().getCurrentChapterCid();
    }

    public void startOldVoice() {
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_START_OLD_VOICE", null);
    }

    public void refreshReader() {
        NovelStatUtils.postToMain(new ReaderRefreshTask(this));
    }

    public void stopPlayback() {
        NovelStatUtils.postToMain(new StopPlaybackTask(this));
    }

    public void storePosition() {
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_STORE_POSITION", null);
    }

    /**
     * Errors from the player manager are logged as strings and swallowed, so the caller never sees
     * them.
     */
    public void attachActivity(Activity activity) {
        try {
            VoicePlayerManager.getInstance().attach(activity);
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    /**
     * Uses the same log-and-swallow handling as attachActivity, for a plain context.
     */
    public void attachContext(Context context) {
        try {
            VoicePlayerManager.getInstance().bindContext(context);
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    public void setAutoPlay(boolean z) {
        this.autoPlay = z;
    }

    public void dismissMenu() {
        if (isEnabled()) {
            VoicePlayerManager.getInstance().dismissMenu();
        }
    }

    /**
     * Initializes the manager with a context; errors are only logged.
     */
    public void attachAppContext(Context context) {
        try {
            VoicePlayerManager.getInstance().initContext(context);
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    /**
     * Sent only when the bridge says the reader shows the same book; otherwise the request is
     * dropped.
     */
    public void gotoPosition() {
        if (ReaderSession.getInstance().isSameBook()) {
            SynthesizerBridge.getInstance().sendMessage("READER_MSG_GOTO_POSITION", null);
        }
    }

    /**
     * True if the controller flag is set or the app forces voice on.
     */
    public boolean isEnabled() {
        return this.enabled || AppContext.forceVoiceEnabled;
    }

    public boolean isPlaying() {
        return ReaderSession.getInstance().isPlaying();
    }

    public void onPlaybackIdle() {
    }

    public void resetVoice() {
        VoicePlayerManager.getInstance().reset();
    }

    /**
     * Skipped entirely while CommonUtils.isFbReaderActive() returns true. Otherwise it clears the
     * started flag, drops the activity reference, and deactivates the player manager.
     */
    public void releaseReader() {
        if (!CommonUtils.isFbReaderActive()) {
            this.voiceStarted = false;
            if (this.activityRef != null) {
                this.activityRef.clear();
                this.activityRef = null;
            }
            VoicePlayerManager.getInstance().setActive(false);
        }
    }

    /**
     * Sends store-position first, then posts the task that pauses the manager and the button.
     * Unlike pause(), it leaves the session play state untouched.
     */
    public void pausePlayback() {
        storePosition();
        NovelStatUtils.postToMain(new PauseStateTask(this));
    }

    /**
     * Posts the stop-based pause, which also marks the session PAUSE_PLAYING.
     */
    public void pause() {
        NovelStatUtils.postToMain(new PausePlaybackTask(this));
    }

    /**
     * Checks the chapter after the current one; at chapter 3 it asks whether chapter 4 is
     * reachable, and only then posts the next-page task.
     */
    public void nextPage() {
        if (!isChapterReachable(ReaderSession.getInstance().getCurrentChapterIndex() + 1)) {
            return;
        }
        NovelStatUtils.postToMain(new NextPageTask(this));
    }
}
