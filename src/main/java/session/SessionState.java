package session;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import option.ScrollStyle;

/**
 * State of the open reading session. The reader controller is one; constructing it makes it the
 * current session, which the manager and the reader's views reach through {@link #current}.
 */
public abstract class SessionState {
    public static SessionState current;

    public String bookId = "";
    public String bookName = "";
    /** -1 until a book is opened in a mode. */
    public int readMode = -1;
    public int progress;
    public int pageIndex;
    public int flipMode;
    public boolean bookLoaded;
    public boolean readerReady;
    public boolean textReady;
    public boolean pageAnimating;
    public boolean fullScreen;
    public ScrollStyle scrollStyle = ScrollStyle.curl;
    public final Map<String, String> stringOptions = new HashMap<>();
    public final Map<Integer, Integer> textStyles = new HashMap<>();
    public final Map<String, View> pageViews = new HashMap<>();

    protected SessionState() {
        current = this;
    }

    public int getProgress() {
        return progress;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getReadMode() {
        return readMode;
    }

    public boolean isBookLoaded() {
        return bookLoaded;
    }

    public boolean isMenuShowing() {
        return false;
    }

    public boolean isAutoScrolling() {
        return false;
    }

    public boolean isVoicePlaying() {
        return false;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    public void setFlipMode(int mode) {
        flipMode = mode;
    }

    public void onViewEvent(View view, String event) {
    }

    public void setStringOption(String key, String value) {
        stringOptions.put(key, value);
    }

    public String getSetting(String key) {
        return stringOptions.get(key);
    }

    public ScrollStyle getPageAnimation() {
        return scrollStyle;
    }

    public void setPageAnimation(ScrollStyle style) {
        scrollStyle = style;
    }

    public boolean isReaderReady() {
        return readerReady;
    }

    /**
     * Volume keys turn pages unless the "volume_flip" option is set to "false".
     */
    public boolean isKeyHandled(int keyCode, boolean longPress) {
        if (keyCode == android.view.KeyEvent.KEYCODE_VOLUME_UP || keyCode == android.view.KeyEvent.KEYCODE_VOLUME_DOWN) {
            return !"false".equals(stringOptions.get("volume_flip"));
        }
        return false;
    }

    public boolean isTextReady() {
        return textReady;
    }

    public boolean isPageAnimating() {
        return pageAnimating;
    }

    /**
     * Ends the session: it stops being the current one and drops its views.
     */
    public void release() {
        pageViews.clear();
        bookLoaded = false;
        readerReady = false;
        if (current == this) {
            current = null;
        }
    }

    public void setTextStyle(int key, int type) {
        textStyles.put(key, type);
    }

    public void attachPageView(View view, String path) {
        pageViews.put(path, view);
    }

    public void setFullScreen(boolean on) {
        fullScreen = on;
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    /** Loads the chapter at index into the page view. */
    public abstract void loadChapter(int index);

    /** Redraws the page view after the chapter at index changed. */
    public abstract void refreshWidget(int index);
}
