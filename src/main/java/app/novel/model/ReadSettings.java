package app.novel.model;

/**
 * Font size and the parts of the reading controls that are shown.
 */
public class ReadSettings
{
    public int fontSize;

    public boolean showTts;

    public boolean showPrev;

    public boolean showNext;

    public boolean showMenu;

    /** Ad layout choice of the A/B test: small video layout, folded display. */
    public boolean useSmall, useFold;
}
