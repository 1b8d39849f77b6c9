package view;

/**
 * The widget pages are shown in, as the page view's touch handling drives it: manual scrolling
 * by finger and resetting its cached pages.
 */
public interface PageView {
    void startManualScrolling(int x, int y);

    void scrollManuallyTo(int x, int y, TurnAxis axis, boolean showMaxAds);

    void finishManualScrolling(int x, int y, int speed);

    void reset();
}
