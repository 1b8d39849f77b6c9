package adstate;

/**
 * Follows the state of a canvas (full-page) ad as the reader reports it: 0 idle, 1 shown,
 * 2 playing, 3 complete.
 */
public class CanvasAdHandler {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SHOW = 1;
    public static final int STATE_PLAY = 2;
    public static final int STATE_COMPLETE = 3;

    public int state = STATE_IDLE;
    public int showCount;

    public void onIdle() {
        state = STATE_IDLE;
    }

    public void onShow() {
        state = STATE_SHOW;
        showCount++;
    }

    public void onPlay() {
        state = STATE_PLAY;
    }

    public void onComplete() {
        state = STATE_COMPLETE;
    }
}
