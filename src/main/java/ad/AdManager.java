package ad;

/**
 * The reader's ad settings for the scrolling pages: how many pages lie between two ads (0 or less:
 * none), and who is told about ad events.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public int adInterval;
    public AdListener listener;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public int getAdInterval() {
        return adInterval;
    }

    /** The in-page ad of the page-turn mode, drawn as a page; null while none is loaded. */
    public android.graphics.Bitmap adBitmap;
    /** Whether the ad page waits to be turned to. */
    public boolean adPending;
    /** 2 once the ad page shows. */
    public int showState;
    public boolean turnForward = true;
    public int adSlot;

    public boolean isAdPending() {
        return adPending && adBitmap != null;
    }

    public boolean isAdShowing() {
        return showState == 2 && adBitmap != null;
    }

    /** Whether the page a forward turn reaches is the ad page. */
    public boolean isNextPageAd() {
        return turnForward && isAdPending();
    }

    public android.graphics.Bitmap getAdBitmap() {
        return adBitmap;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setTurnForward(boolean turnForward) {
        this.turnForward = turnForward;
    }

    public int getAdSlot() {
        return adSlot;
    }
}
