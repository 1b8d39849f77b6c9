package ad;

/**
 * The reader's ad settings: how many pages lie between two ads (0 or less: none), and who is told
 * about ad events; in the page-turn modes, the ad page waiting or shown between the text pages.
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
    /** Text pages turned to in the page-turn modes since the last ad page. */
    public int turnedPages;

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

    /** 2: the waiting ad page shows; another state: it was turned away from, its drawing goes. */
    public void setShowState(int showState) {
        this.showState = showState;
        if (showState == 2) {
            adPending = false;
        } else {
            adBitmap = null;
        }
    }

    public void setTurnForward(boolean turnForward) {
        this.turnForward = turnForward;
    }

    public int getAdSlot() {
        return adSlot;
    }
}
