/*
 * Holds shared static values: a check-message key, a 55-second idle timeout and the "tts" type.
 */
package app.reader.menu;

public abstract class ReaderConstants {
    public static String recordStatusCheckMessage = "record_status_check_message";
    public static long idleTimeoutSeconds = 55L;
    public static String ttsType = "tts";
}
