package adstate;

/**
 * Per reader session: which ads were requested and which were shown. Cleared when the reader ends.
 */
public class AdFlags {
    public static boolean bannerRequested;
    public static boolean bannerShown;
    public static boolean tailRequested;
    public static boolean tailShown;
    public static boolean videoRequested;
    public static boolean videoShown;
    public static boolean rewardRequested;
    public static boolean rewardShown;
    public static boolean hypertextRequested;
    public static boolean hypertextShown;
}
