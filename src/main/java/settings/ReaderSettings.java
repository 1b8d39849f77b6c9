package settings;

import option.BoolOption;
import option.EnumOption;
import option.IntRangeOption;
import option.ScrollStyle;
import option.SleepTimerOption;
import option.StringOption;

/**
 * The reader's page-turning and text options. The reader controller builds one; the most recently
 * built is the one getInstance hands out.
 */
public class ReaderSettings {
    public static ReaderSettings instance;

    public final BoolOption horizontal = new BoolOption("Scrolling", "Horizontal", true);
    public final EnumOption<ScrollMode> fingerScrolling = new EnumOption<>("Scrolling", "Finger", ScrollMode.byTapAndFlick);
    /** Page-turn animation speed, 1 (slowest) to 10. */
    public final IntRangeOption animationSpeed = new IntRangeOption("Scrolling", "AnimationSpeed", 1, 10, 6);
    public final EnumOption<ScrollStyle> animation = new EnumOption<>("Scrolling", "Animation", ScrollStyle.curl);
    public final StringOption pageTurnArea = new StringOption("Scrolling", "PageTurnArea", "");
    public final StringOption tapZoneMap = new StringOption("Scrolling", "TapZoneMap", "");
    public final EnumOption<SleepTimerOption> sleepTimer = new EnumOption<>("Options", "SleepTimer", SleepTimerOption.Minute2);
    public final BoolOption bookmarkSupported = new BoolOption("Options", "Bookmarks", true);
    public final TextSettings textSettings = new TextSettings();

    /** The colour profile the page is drawn with, as the reader controller last gave it. */
    public style.ColorProfile colors;

    /** Page mode of the cache: 2 keeps the neighbour pages fresh on every shift. */
    public int pageMode;

    public ReaderSettings() {
        instance = this;
    }

    public static synchronized ReaderSettings getInstance() {
        if (instance == null) {
            instance = new ReaderSettings();
        }
        return instance;
    }

    public TextSettings getSettings() {
        return textSettings;
    }

    /**
     * Saves every value when persist is true; otherwise reads them back from storage.
     */
    public void update(boolean persist) {
        if (persist) {
            horizontal.set(horizontal.e());
            fingerScrolling.set(fingerScrolling.get());
            animationSpeed.set(animationSpeed.e());
            animation.set(animation.get());
            textSettings.lineSpace.setType(textSettings.lineSpace.getType());
        } else {
            horizontal.reload();
            fingerScrolling.reload();
            animationSpeed.reload();
            animation.reload();
            pageTurnArea.reload();
            tapZoneMap.reload();
            sleepTimer.reload();
            bookmarkSupported.reload();
            textSettings.lineSpace.type.reload();
        }
    }

    /**
     * Text layout options.
     */
    public static class TextSettings {
        public final LineSpace lineSpace = new LineSpace();
    }

    /**
     * Line spacing, stored as its type (8/161 close, 12 middle, 15/180 loose).
     */
    public static class LineSpace {
        public final IntRangeOption type = new IntRangeOption("Style", "LineSpace", 0, 255, 12);

        public int getType() {
            return type.e();
        }

        public void setType(int t) {
            type.set(t);
        }
    }
}
