package base;

import android.view.View;

import java.util.HashMap;

import app.reader.control.ConditionalAction;
import io.PageView;
import io.ReaderModel;
import option.ScrollStyle;
import model.BookModel;
import session.SessionState;

/**
 * The reader application: the session plus its actions by id and the page view it draws into.
 * The reader controller is its one implementation.
 */
public abstract class ReaderBase extends SessionState {
    public final HashMap<String, ConditionalAction> actions = new HashMap<>();
    public View view;
    /** The text view pages are laid out in. */
    public PageView mListView;
    /** The open book's reading state. */
    public ReaderModel readerModel;
    /** Reading speed in seconds per page, as last measured in the scrolling mode. */
    public String readVelocity;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ReaderModel getReaderModel() {
        return readerModel;
    }

    /** Whether pages are read in the vertical scrolling ("shift") mode. */
    public boolean isShiftMode() {
        return getPageAnimation() == ScrollStyle.scroll;
    }

    /** Redraws the page view. */
    public void refreshView() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    public abstract int getFontSize();

    /** The app's renderer that lays a chapter out into pages. */
    public abstract io.TextPageRenderer getTextRenderer();

    public abstract BookModel getBookModel();

    public abstract void handleBackKey();

    public abstract boolean isSystemBrightness();

    public abstract void switchToDay();

    public abstract void switchToNight();

    public abstract int getCurrentPageIndex();

    public abstract void onKeyEvent(int keyCode, boolean longPress, String source);

    public abstract void onLogEvent(String type, String value);

    public abstract void onViewAttach(View view, String path);

    public abstract boolean isPayPreviewShowing();

    public abstract String translate(String key);

    public abstract void onPayStatusChanged(int status, int index);

    public abstract void stopVoice();

    public abstract long getAutoSwitchDayTime();

    public abstract long getAutoSwitchNightTime();

    public abstract String getCurrentChapterId();

    public abstract String getCurrentChapterKey();

    public abstract boolean isFullScreenTap();

    public abstract boolean isOverlayShowing();

    public abstract boolean isNightMode();

    public abstract void onOrientationChanged(boolean portrait);
}
