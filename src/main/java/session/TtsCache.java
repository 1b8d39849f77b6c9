package session;

/**
 * The read-aloud entry cached for the session; cleared when the reader state resets.
 */
public class TtsCache {
    public static Object entry;
}
