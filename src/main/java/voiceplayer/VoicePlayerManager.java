package voiceplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.novel.offline.NovelUtility;
import app.reader.controller.ReaderController;
import app.novel.tts.SynthesizerBridge;
import novel.reader.voice.AudioFocusAccess;
import novel.reader.voice.AudioFocusHolder;
import novel.reader.voice.AudioFocusListener;
import novel.reader.voice.AudioFocusState;
import novel.reader.voice.PlayState;
import novel.reader.voice.ReaderSession;
import prefs.PreferenceStore;
import session.SessionState;
import speed.SpeedMenuFactory;

/**
 * The read-aloud player: it drives the engine (pause, resume and stop through the engine's player,
 * the next and previous chapter and the speed through the engine's messages) and holds the audio
 * focus while the engine reads. It keeps the total time of the
 * current chapter, whether it is active and whether its menu shows, and the activity and contexts
 * it plays for. Whether the voice plays is the session's play state (ReaderSession).
 */
public class VoicePlayerManager {
    private static volatile VoicePlayerManager instance;

    public boolean active;
    public boolean menuShowing;
    /** Total time of the current chapter, in seconds. */
    public int totalTime;
    public WeakReference<Activity> activityRef;
    public Context context;
    public Context appContext;
    /** The engine's read-aloud player, made with the player screen. */
    public VoicePlayManager voicePlayer;

    public static VoicePlayerManager getInstance() {
        if (instance == null) {
            synchronized (VoicePlayerManager.class) {
                if (instance == null) {
                    instance = new VoicePlayerManager();
                }
            }
        }
        return instance;
    }

    /** The player screen is up: the engine is ready for the app's messages. */
    public void attach(Activity activity) {
        activityRef = activity != null ? new WeakReference<>(activity) : null;
        active = activity != null;
        if (activity != null) {
            initContext(activity);
            // The engine reads its chapters through the host's data service.
            NovelUtility.initReaderCallbacks();
            // The engine's player is its reader core's (listening with no reader open starts the
            // core); it starts the synthesizer, which takes the app's messages from now on.
            ReaderController core = SessionState.current instanceof ReaderController
                    ? (ReaderController) SessionState.current : new ReaderController(appContext);
            voicePlayer = core.voiceManager;
            requestFocus();
        }
    }

    public void bindContext(Context context) {
        this.context = context;
    }

    public void initContext(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public void pause() {
        ReaderSession session = ReaderSession.getInstance();
        if (session.playState == PlayState.PLAYING) {
            session.playState = PlayState.PAUSE;
        }
        if (voicePlayer != null) {
            voicePlayer.j();
        }
    }

    public void resume() {
        ReaderSession.getInstance().playState = PlayState.PLAYING;
        requestFocus();
        if (voicePlayer != null) {
            voicePlayer.D();
        }
    }

    public void stop() {
        ReaderSession.getInstance().playState = PlayState.STOP;
        if (voicePlayer != null) {
            voicePlayer.J();
        }
    }

    public void playNext() {
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_START_CHAPTER_INDEX",
                String.valueOf(ReaderSession.getInstance().getCurrentChapterIndex() + 1));
    }

    public void playPrevious() {
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_START_CHAPTER_INDEX",
                String.valueOf(ReaderSession.getInstance().getCurrentChapterIndex() - 1));
    }

    public void reset() {
        totalTime = 0;
        menuShowing = false;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            menuShowing = false;
        }
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /** The kept read-aloud speed step (0..6, 2 is normal). */
    public int getSpeed() {
        return PreferenceStore.getPrefs("NOVEL_SP_GLOBAL_TTS").getInt("key_tts_speed", SpeedMenuFactory.DEFAULT_SPEED_INDEX);
    }

    /** Keeps the speed step with the synthesizer's settings and has the engine read on at it. */
    public void setSpeed(int index) {
        PreferenceStore.getPrefs("NOVEL_SP_GLOBAL_TTS").putInt("key_tts_speed", index);
        SynthesizerBridge.getInstance().sendMessage("READER_MSG_CHANGE_SYNTHESIZER_DATA", null);
    }

    public void dismissMenu() {
        menuShowing = false;
    }

    /** Asks for the audio focus; losing it pauses the reading (AudioFocusListener). */
    private void requestFocus() {
        AudioFocusState state = AudioFocusHolder.state;
        if (state.hasFocus || appContext == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        AudioFocusListener listener = new AudioFocusListener(state, new AudioFocusAccess());
        if (audioManager != null && audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            state.audioManager = audioManager;
            state.focusListener = listener;
            state.hasFocus = true;
        }
    }
}
