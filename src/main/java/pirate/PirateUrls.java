package pirate;

/**
 * Query suffix appended to the transcoding page URL of a pirated-source book.
 */
public class PirateUrls {
    public static String suffix = "";
}
