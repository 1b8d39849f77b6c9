/*
 * Process-wide session for the voice reader. It holds the current book, the player view, the play
 * state, and whether page turns are allowed. It answers questions about the reader by calling the
 * reader bridge with fixed message keys. Each bridge getter checks the type of the returned object
 * and falls back to a default (null, empty string, -1, 0 or false) when the type does not match,
 * so callers must handle those defaults. The controller and the posted tasks read and write the
 * fields directly.
 */
package novel.reader.voice;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import bookdata.BookDataManager;
import app.book.BookInfo;
import app.book.BookPriceInfo;
import app.book.ChapterItem;
import app.book.ReaderHost;
import novel.ui.NovelLogger;
import app.novel.offline.NovelUtility;
import app.novel.offline.ReaderDataManager;
import app.novel.tts.ReaderBridge;
import app.novel.tts.TtsGuide;
import app.shelf.DbManager;
import app.chapter.OnlineBook;
import voiceui.VoicePlayerView;

public class ReaderSession {
    public BookInfo bookInfo;
    public VoicePlayerView player;
    public String bookKey;
    public boolean sameBook;
    public String lastChapterId;
    /**
     * Set on the first getInstance call and returned by every later one.
     */
    public static ReaderSession instance = null;
    /**
     * Starts as REFRESHING, so isPlaying stays false until something sets PLAYING.
     */
    public PlayState playState = PlayState.REFRESHING;
    /**
     * Both flags start true; the page-turn tasks read them to decide whether to play the
     * neighbouring part.
     */
    public boolean previousAllowed = true;
    public boolean nextAllowed = true;

    /**
     * Looks up the shelf book stored under the negated id (j = 5 reads id -5) and returns the
     * number before the underscore in its tag. A missing book, a missing or different tag, a split
     * that does not give exactly two parts, or a non-numeric index all return 0. For example,
     * "rps:12_x" gives 12, "rps:12" gives 0, and "rps:a_b" logs the exception and gives 0.
     */
    public int parseRpsIndex(long j) {
        OnlineBook shelfBook = DbManager.getInstance().getShelfBook(j * -1);
        if (shelfBook == null) {
            return 0;
        }
        String str = shelfBook.tag;
        // expected form: "rps:<index>_<suffix>"
        if (!TextUtils.isEmpty(str) && str.startsWith("rps:")) {
            // String.split drops trailing empty parts, so "rps:7_" yields a single part and
            // returns 0.
            String[] split = str.substring(4).split("_");
            if (split != null && split.length == 2) {
                try {
                    return Integer.valueOf(split[0]).intValue();
                } catch (NumberFormatException e) {
                    NovelLogger.logException(e);
                    return 0;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Copies only the ChapterItem elements of the bridge's list into a new list and skips any
     * others. It returns null, not an empty list, when the bridge does not answer with a List.
     */
    public List<ChapterItem> getCurrentChapterCatalogs() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_CURRENT_CHAPTER_CATALOGS", null);
        ArrayList arrayList = new ArrayList();
        int index = 0;
        if (callBridge instanceof List) {
            List list = (List) callBridge;
            int size = list.size();
            while (index < size) {
                Object obj = list.get(index);
                if (obj instanceof ChapterItem) {
                    arrayList.add((ChapterItem) obj);
                }
                index++;
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Returns "" both for a non-String answer and for any exception from the bridge, so callers
     * test for emptiness rather than null.
     */
    public String getCurrentChapterCid() {
        try {
            Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_CURRENT_CHAPTER_CID", null);
            if (callBridge instanceof String) {
                return (String) callBridge;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * -1 marks a missing or non-Integer answer.
     */
    public int getCurrentChapterIndex() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_CURRENT_CHAPTER_INDEX", null);
        if (callBridge != null && (callBridge instanceof Integer)) {
            return ((Integer) callBridge).intValue();
        }
        return -1;
    }

    /**
     * null when the bridge does not return a String.
     */
    public String getCurrentChapterName() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_CURRENT_CHAPTER_NAME", null);
        if (callBridge instanceof String) {
            return (String) callBridge;
        }
        return null;
    }

    /**
     * When TtsGuide.resumeUnlessGuide returns false for the book key, the guide's letter count is
     * returned without asking the bridge. Otherwise a non-Integer answer gives -1.
     */
    public int getCurrentChapterTotalTime() {
        if (!TtsGuide.resumeUnlessGuide(this.bookKey)) {
            return TtsGuide.getLetterCount();
        }
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_CURRENT_CHAPTER_TOTAL_TIME", null);
        if (callBridge != null && (callBridge instanceof Integer)) {
            return ((Integer) callBridge).intValue();
        }
        return -1;
    }

    /**
     * null unless the bridge returns a BookInfo.
     */
    public BookInfo getReadBookInfo() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_READ_BOOK_INFO", null);
        if (callBridge != null && (callBridge instanceof BookInfo)) {
            return (BookInfo) BookInfo.class.cast(callBridge);
        }
        return null;
    }

    /**
     * Returns the bridge's String unchanged, or null for anything else; the controller keeps it in
     * its snapshot.
     */
    public String getSizeOfTextBefore() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_CURRENT_SIZE_OF_TEXT_BEFORE", null);
        if (callBridge instanceof String) {
            return callBridge.toString();
        }
        return null;
    }

    /**
     * Reads the name from the reader data manager's chapter field, not from this session's
     * bookInfo, and returns "" when that field is null.
     */
    public String getBookName() {
        BookInfo bookInfo = ReaderDataManager.getInstance().chapter;
        if (bookInfo != null) {
            return bookInfo.name;
        }
        return "";
    }

    /**
     * Defaults to index 0 when the bridge returns no Integer.
     */
    public int getSpeedIndex() {
        int intValue;
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_SPEED_SELECTED_INFO", null);
        if (callBridge instanceof Integer) {
            intValue = ((Integer) callBridge).intValue();
        } else {
            intValue = 0;
        }
        return intValue;
    }

    /**
     * Asks the bridge on every call. False for any non-Boolean answer, which blocks the
     * controller's repaint and go-to-position messages.
     */
    public boolean isSameBook() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_IS_SAME_BOOK", null);
        if (callBridge != null && (callBridge instanceof Boolean)) {
            return ((Boolean) callBridge).booleanValue();
        }
        return false;
    }

    /**
     * False unless the bridge answers Boolean true.
     */
    public boolean isWordInPage() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_IS_WORD_IN_PAGE", null);
        if (callBridge != null && (callBridge instanceof Boolean)) {
            return ((Boolean) callBridge).booleanValue();
        }
        return false;
    }

    public boolean isWordInPageForJump() {
        Object callBridge = ReaderBridge.getInstance().callBridge("READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP", null);
        if (callBridge != null && (callBridge instanceof Boolean)) {
            return ((Boolean) callBridge).booleanValue();
        }
        return false;
    }

    /**
     * Creates the session on the first call under a class lock; later calls return the same
     * object.
     */
    public static ReaderSession getInstance() {
        if (instance == null) {
            synchronized (ReaderSession.class) {
                if (instance == null) {
                    instance = new ReaderSession();
                }
            }
        }
        return instance;
    }

    public void closePlayer() {
        VoicePlayerView playerView = this.player;
        if (playerView != null) {
            playerView.close();
        }
    }

    /**
     * Updates both this session and the data manager's current book; assigning the field directly
     * skips the second update.
     */
    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        BookDataManager.getInstance().setCurrentBook(bookInfo);
    }

    /**
     * null when no book is set.
     */
    public String getBookId() {
        BookInfo bookInfo = this.bookInfo;
        if (bookInfo != null) {
            return bookInfo.gid;
        }
        return null;
    }

    public String getLastChapterId() {
        return this.lastChapterId;
    }

    /**
     * Only PLAYING counts; PAUSE_PLAYING and REFRESHING do not.
     */
    public boolean isPlaying() {
        return this.playState == PlayState.PLAYING;
    }

    /**
     * True only when the reader's current book has status "4"; a missing book gives false.
     */
    public boolean isBookFinished() {
        BookInfo readBookInfo = getReadBookInfo();
        return readBookInfo != null && "4".equals(readBookInfo.status);
    }

    /**
     * False when there is no reader host or no price info; otherwise returns the price info's
     * isTtsVip flag.
     */
    public boolean isVoiceAvailable() {
        ReaderHost readerCallback = NovelUtility.getReaderCallback();
        if (readerCallback != null) {
            BookPriceInfo bookPriceInfo = readerCallback.getBookPriceInfo();
            if (bookPriceInfo != null) {
                return bookPriceInfo.isTtsVip;
            }
            return false;
        }
        return false;
    }
}
