// Stand-in for the e-book engine's read-aloud synthesizer (the reader AAR's voice side, not served).
// It takes the messages the app posts to the reader (util.StringUtils.readerOptions), asks the
// host's data service for the book's catalog and the chapter to read (task.TaskResult, the same
// way the reader opens a book and loads a chapter), speaks its text through
// android.speech.tts.TextToSpeech at the speed it is given, and reports start, progress and the chapter's end back through the app's
// app.novel.tts.BridgeMessageHandler; a chapter to pay for stops it and asks for the app's charge
// menu, and a chapter for the cast of voices is read by them (a voice of its own) while the app's
// TtsSettings gives them time, counted down as they read; once it is used up the host shows its
// offer. On a mobile network it has the app ask the tone quality before it reads. The engine's player
// (VoicePlayManager) pauses, resumes and stops it.
package tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import app.book.BookInfo;
import app.book.CatalogInfo;
import app.reader.menu.AppState;
import app.book.ChapterInfo;
import app.book.ChapterItem;
import app.book.ReaderHost;
import app.book.ReaderManager;
import app.novel.tts.BridgeMessageHandler;
import app.reader.control.TtsSettings;
import app.registry.ServiceRegistry;
import task.ChapterTaskResult;
import task.TaskResult;
import util.StringUtils;

public class VoiceEngine implements BiConsumer<String, String>, ServiceRegistry.Service, TtsTimeListener {
    /** Speech rates of the speed steps 0..6 (0.5x to 2.0x). */
    public static final float[] RATES = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};

    private static VoiceEngine instance;

    public final Context context;
    public final TextToSpeech speech;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService loader = Executors.newSingleThreadExecutor();

    public BookInfo book;
    public CatalogInfo catalog;
    public int chapterIndex;
    public String chapterTitle;
    /** The text of the chapter being read, and how far (in characters) it has been spoken. */
    public String text;
    public int position;
    public boolean speaking;
    public int speedIndex = 2;
    /** The voice's tone: its quality and the role chosen (as the tone menu reports them). */
    public String tone = "{\"quality\":\"0\",\"choose\":\"0\"}";
    /** The chapter the reading stopped at because it is to be paid for (its pay card in extraInfo). */
    public ChapterInfo payChapter;
    /** Whether the cast of voices' offer was shown (once, each time their time is used up). */
    public boolean multiRolesOffered;
    /** Whether the question of listening on a mobile network was asked. */
    public boolean mobileNetworkAsked;
    /** Whether the cast of voices reads (the tone's quality 2), and the label of the chapter read. */
    public boolean multiRoles;
    public String chapterLabel;

    // What the app asks about the reading (ReaderManager.invokeService, through the service
    // registry by these names): the chapter read, the book, the speed, the tone and the chapter to
    // pay for; null before a book.
    public Object READER_GET_MSG_CURRENT_CHAPTER_CID(String param) {
        return book != null ? book.chapterId : null;
    }

    public Object READER_GET_MSG_CURRENT_CHAPTER_INDEX(String param) {
        return book != null ? chapterIndex : null;
    }

    public Object READER_GET_MSG_CURRENT_CHAPTER_NAME(String param) {
        return book != null ? chapterTitle : null;
    }

    public Object READER_GET_MSG_READ_BOOK_INFO(String param) {
        return book;
    }

    public Object READER_GET_SPEED_SELECTED_INFO(String param) {
        return book != null ? speedIndex : null;
    }

    public Object READER_GET_TONE_SELECTED_INFO(String param) {
        return book != null ? (multiRoles ? "{\"quality\":\"2\",\"choose\":\"0\"}" : tone) : null;
    }

    public Object READER_GET_MSG_PAY_PREVIEW_CHAPTER(String param) {
        return book != null ? payChapter : null;
    }

    /** The engine of this application; it receives the app's reader messages from now on. */
    public static synchronized VoiceEngine get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new VoiceEngine(context.getApplicationContext());
            // the app's questions about the reading reach it through the service registry
            ServiceRegistry.getRegistry().instances.put(VoiceEngine.class.getName(), instance);
        }
        StringUtils.readerOptions = instance;
        return instance;
    }

    private VoiceEngine(Context context) {
        this.context = context;
        speech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
        speech.setOnUtteranceProgressListener(new Progress());
        readSpeed();
    }

    @Override
    public void accept(String type, String data) {
        if ("READER_MSG_TYPE_START_VOICE".equals(type)) {
            BookInfo started = BookInfo.fromJson(data);
            if (started != null) {
                book = started;
                if (!askMobileNetwork()) {
                    load(started.chapterId, started.chapterIndex);
                }
            }
        } else if ("READER_MSG_START_CHAPTER_INDEX".equals(type)) {
            try {
                load(null, Integer.parseInt(data));
            } catch (NumberFormatException e) {
                // not a chapter index
            }
        } else if ("READER_MSG_CHANGE_SYNTHESIZER_DATA".equals(type)) {
            // The synthesizer's settings changed: it reads on at the kept speed.
            readSpeed();
            if (speaking) {
                offerMultiRoles(chapterLabel);
                speakFromPosition();
            }
        } else if ("READER_MSG_PLAY_MESSAGE".equals(type)) {
            try {
                JSONObject message = new JSONObject(data);
                speech.speak(message.optString("message"), TextToSpeech.QUEUE_FLUSH, null, message.optString("id"));
            } catch (Exception e) {
                // not a message
            }
        }
    }

    public void pause() {
        speaking = false;
        speech.stop();
        stopMultiRoles();
    }

    public void resume() {
        if (text != null) {
            speaking = true;
            offerMultiRoles(chapterLabel);
            speakFromPosition();
        }
    }

    public void stop() {
        speaking = false;
        position = 0;
        speech.stop();
        stopMultiRoles();
    }

    /** The cast's time stops counting while they do not read. */
    private void stopMultiRoles() {
        if (multiRoles) {
            TtsSettings.getInstance().cancelTimer();
        }
    }

    @Override
    public void onTick(int errorId, int progress) {
    }

    /** The cast's time is used up: the chapter is read on as TtsSettings now says. */
    @Override
    public void onFinish(int errorId) {
        if (speaking) {
            offerMultiRoles(chapterLabel);
            speakFromPosition();
        }
    }

    /** The speed step (0..6) kept with the synthesizer's settings (the global TTS preferences). */
    private void readSpeed() {
        int index = TtsUtils.getSpeed();
        if (index >= 0 && index < RATES.length) {
            speedIndex = index;
        }
    }

    /** Loads chapter cid (or, without one, the chapter at index) of the book and reads it. */
    private void load(final String cid, final int index) {
        final BookInfo current = book;
        if (current == null) {
            return;
        }
        speech.stop();
        speaking = false;
        loader.execute(new Runnable() {
            @Override
            public void run() {
                loadChapter(current, cid, index);
            }
        });
    }

    private void loadChapter(BookInfo current, String cid, int index) {
        CatalogInfo chapters = catalog;
        if (chapters == null || !TextUtils.equals(current.gid, chapters.gid)) {
            chapters = askCatalog(current);
        }
        if (chapters == null) {
            report("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
            return;
        }
        if (!TextUtils.isEmpty(cid)) {
            for (int i = 0; i < chapters.chapters.size(); i++) {
                if (cid.equals(chapters.chapters.get(i).cid)) {
                    index = i;
                }
            }
        }
        if (index < 0 || index >= chapters.chapters.size()) {
            report("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
            return;
        }
        ChapterItem item = chapters.chapters.get(index);
        ChapterInfo request = new ChapterInfo(item.cid, item.title, null, AppState.chapterLabel(current.gid, item));
        request.index = index;
        ChapterTaskResult result = new ChapterTaskResult(context, ReaderManager.getInstance(context).pageController);
        result.loadChapter(current, chapters, request, false);
        Object[] params = result.params;
        if (result.code == 4 && params != null && params.length > 0 && params[0] instanceof ChapterInfo) {
            // A chapter to pay for (the data service's event 4): reading stops and the app is
            // asked for its charge menu.
            payChapter = (ChapterInfo) params[0];
            report("NOVEL_MSG_SHOW_CHARGE_MENU", null);
            return;
        }
        if (result.code != 0 || params == null || params.length == 0 || !(params[0] instanceof ChapterInfo)
                || TextUtils.isEmpty(((ChapterInfo) params[0]).content)) {
            report("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
            return;
        }
        final ChapterInfo loaded = (ChapterInfo) params[0];
        final CatalogInfo loadedCatalog = chapters;
        final int loadedIndex = index;
        final String label = request.extra.cid;
        main.post(new Runnable() {
            @Override
            public void run() {
                catalog = loadedCatalog;
                chapterIndex = loadedIndex;
                chapterTitle = loaded.title;
                book.chapterId = loaded.cid;
                book.chapterIndex = loadedIndex;
                book.currentChapter = loaded.title;
                org.geometerplus.fbreader.fbreader.VoicePlayManager.a(book.gid, loadedIndex);
                text = loaded.content;
                position = 0;
                speaking = true;
                BridgeMessageHandler handler = BridgeMessageHandler.getInstance();
                handler.handleMessage("NOVEL_MSG_TYPE_IS_PREVIOUS_ENABLE", String.valueOf(loadedIndex > 0));
                handler.handleMessage("NOVEL_MSG_TYPE_IS_NEXT_ENABLE",
                        String.valueOf(loadedIndex + 1 < loadedCatalog.chapters.size()));
                handler.handleMessage("NOVEL_MSG_TYPE_MAX_PROGRESS_CHANGED", String.valueOf(text.length()));
                if (mayPlay()) {
                    offerMultiRoles(label);
                    speakFromPosition();
                } else {
                    speaking = false;
                }
            }
        });
    }

    /**
     * On a mobile network the app's question of the tone quality (its guide guide_tts_id_mobile_network)
     * comes before the reading, once, unless no more reminders were asked for; its close starts the reading again.
     */
    private boolean askMobileNetwork() {
        if (mobileNetworkAsked || util.ReaderUtils.getNetworkType(context) != 2 || context.getSharedPreferences("NOVEL_SP_GLOBAL_TTS",
                Context.MODE_PRIVATE).getLong("key_mobile_network_no_more_remind_time", 0) > 0) {
            return false;
        }
        mobileNetworkAsked = true;
        context.startActivity(new android.content.Intent(context, com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity.class)
                .putExtra("guide_type", app.novel.tts.TtsGuide.guideMobileNetworkId).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** The book's catalog, asked of the host's data service as the reader's open asks for it; null when it fails. */
    private CatalogInfo askCatalog(BookInfo current) {
        TaskResult asked = new TaskResult(context, ReaderManager.getInstance(context).pageController);
        if (asked.sink == null) {
            return null;
        }
        asked.sink.onLoadOrganizedCatalog(asked.newRequestId(), current, null);
        asked.waitResult();
        Object[] params = asked.params;
        return asked.code == 0 && params != null && params.length > 0 && params[0] instanceof CatalogInfo
                ? (CatalogInfo) params[0] : null;
    }

    /**
     * Asks the host whether the chapter may be read aloud now; a listening that needs a reward
     * video first gets its dialog from the host, and waits.
     */
    private boolean mayPlay() {
        ReaderHost host = ReaderManager.getInstance(context).host;
        if (host == null) {
            return true;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("isTtsPlaying", speaking);
            params.put("ttsParams", book.toJson().toString());
        } catch (Exception e) {
            // sent without them
        }
        return !Boolean.FALSE.equals(host.getPrefValue("CHECK_CAN_PLAY_LEGAL_TTS", params));
    }

    /**
     * A chapter (by the label it was asked for) that the host says the cast of voices reads is read
     * by them while the app's TtsSettings.getRoleStatus gives them time (101 all free, 102 free time,
     * 103 reward time; the last two counted down by its timer); once it is used up (1, or 2 after a
     * reward) the host shows its offer once (applyTheme with that status: 1 with the reward video, 2
     * without one) and the chapter is read on in the plain voice.
     */
    private void offerMultiRoles(String label) {
        ReaderHost host = ReaderManager.getInstance(context).host;
        chapterLabel = label;
        stopMultiRoles();
        multiRoles = false;
        if (host == null || !"true".equals(BridgeMessageHandler.getInstance().handleMessage("NOVEL_MSG_TYPE_IS_SUPPORT_TTS_MULTIROLES",
                        "{\"cid\":\"" + label + "\"}"))) {
            return;
        }
        TtsSettings settings = TtsSettings.getInstance();
        settings.addListener(this);
        int status = settings.getRoleStatus(speaking);
        multiRoles = status > 100;
        if (multiRoles) {
            multiRolesOffered = false;
            if (status != 101) {
                settings.startTimer(settings.getRemainingTime(status == 102), status);
            }
        } else if ((status == 1 || status == 2) && !multiRolesOffered) {
            multiRolesOffered = true;
            host.applyTheme(status, session.ReaderConfig.getInstance());
        }
    }

    private void speakFromPosition() {
        speech.setSpeechRate(RATES[speedIndex]);
        speech.setPitch(multiRoles ? 1.25f : 1f);
        speech.speak(text.substring(Math.min(position, text.length())), TextToSpeech.QUEUE_FLUSH, null,
                "chapter:" + chapterIndex + ":" + position);
    }

    private void report(final String type, final String params) {
        main.post(new Runnable() {
            @Override
            public void run() {
                BridgeMessageHandler.getInstance().handleMessage(type, params);
            }
        });
    }

    /** The synthesizer's progress through the chapter, handed to the app on the main thread. */
    private class Progress extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            if (utteranceId != null && utteranceId.startsWith("chapter:")) {
                report("NOVEL_MSG_TYPE_START_VOICE_TO_TTS", "{\"context\":{\"letterCount\":" + text.length() + "}}");
            }
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            if (utteranceId == null || !utteranceId.startsWith("chapter:")) {
                return;
            }
            int from = Integer.parseInt(utteranceId.substring(utteranceId.lastIndexOf(':') + 1));
            position = from + start;
            report("NOVEL_MSG_TYPE_PROGRESS_CHANGED", String.valueOf(position));
        }

        @Override
        public void onDone(final String utteranceId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // The chapter was read to its end: on to the next one while that is allowed.
                    if (speaking && utteranceId != null && utteranceId.startsWith("chapter:" + chapterIndex + ":")) {
                        position = text.length();
                        if (catalog != null && chapterIndex + 1 < catalog.chapters.size()) {
                            load(null, chapterIndex + 1);
                        } else {
                            speaking = false;
                            BridgeMessageHandler.getInstance().handleMessage("NOVEL_MSG_EXIT_VOICE", null);
                        }
                    }
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            report("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
        }
    }
}
