package view;

/**
 * The widget pages are shown in, as the page view's touch handling drives it: manual scrolling
 * by finger and resetting its cached pages.
 */
public interface PageView {
    void startManualScrolling(int x, int y);

    void scrollManuallyTo(int x, int y, TurnAxis axis, boolean showMaxAds);

    void finishManualScrolling(int x, int y, int speed);

    /** Turns the page in the direction with an animation from (x, y) at the speed. */
    void startAnimatedScrolling(co.TurnDirection direction, int x, int y, TurnAxis axis, int speed);

    void reset();

    void repaint();
}
