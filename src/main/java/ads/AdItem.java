package ads;

/**
 * One ad of the reader's bottom banner, as answered by the banner request: its style, how long it
 * stays, and whether an install reminder may replace it.
 */
public class AdItem {
    public String style;
    /** "ad" for a paid ad; other values use the default display time. */
    public String category;
    /** When true, a finished download's install reminder is not shown in place of this ad. */
    public boolean skipReminder;
    /** Seconds the banner stays before the next one: for an ad, a reminder, and otherwise. */
    public long adSeconds;
    public long reminderSeconds;
    public long defaultSeconds;
    public String reportId;
    public String imageUrl;
}
