package novel.ad;

/**
 * Keeps the reader ad settings the host passes in (frequency, ad-free experience time) and which
 * ad type was last hidden.
 */
public class ReaderAdManager {

    private static final ReaderAdManager INSTANCE = new ReaderAdManager();

    public int frequency;
    public long experienceTime;
    public int hiddenType = -1;

    public static ReaderAdManager getInstance() {
        return INSTANCE;
    }

    public void hideAd(int type) {
        hiddenType = type;
    }

    public void setExperienceTime(long time) {
        experienceTime = time;
    }

    public void setFrequency(int freq) {
        frequency = freq;
    }
}
