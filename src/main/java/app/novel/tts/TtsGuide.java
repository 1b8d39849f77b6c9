/*
 * Keeps the six guide prompt ids and the last letter count parsed from a voice-start payload, and
 * turns that count into a duration through the TTS panel. resumeUnlessGuide checks a chapter id
 * against the guide ids.
 */
package app.novel.tts;

import org.json.JSONObject;

import novel.reader.voice.PlayState;
import novel.reader.voice.ReaderSession;

import ttspanel.TtsPanelManager;

public abstract class TtsGuide
{
    public static String guidePayId = "guide_tts_id_pay";

    public static String guideMultiEndId = "guide_tts_id_multi_end";

    public static String guideJiliVideoId = "guide_tts_id_jili_video";

    public static String guideMobileNetworkId = "guide_tts_id_mobile_network";

    public static String guideOffShelfId = "guide_tts_id_off_shelf";

    public static String guideNetworkDisconnectId = "guide_tts_id_network_disconnect";

    /**
     * Shared static state, written by parseLetterCount and read by getLetterCount.
     */
    public static int letterCount;

    /**
     * Returns the panel's duration estimate for the stored count, not the raw count.
     */
    public static int getLetterCount()
    {
        return TtsPanelManager.getInstance().estimateDuration(letterCount);
    }

    // Returns false and pauses playback when the id belongs to one of the guide prompts.
    public static boolean resumeUnlessGuide(String publishChapter)
    {
        // Any non-guide id, null included, returns true; a guide id pauses the session before
        // returning false.
        if (!guidePayId.equals(publishChapter) && !guideMultiEndId.equals(publishChapter) && !guideOffShelfId.equals(publishChapter) && !guideJiliVideoId.equals(publishChapter) && !guideMobileNetworkId.equals(publishChapter) && !guideNetworkDisconnectId.equals(publishChapter)) {
            return true;
        }
        ReaderSession.getInstance().playState = PlayState.PAUSE_PLAYING;
        return false;
    }

    public static void parseLetterCount(String strData) {
        try {
            // If the payload has no "context" object, optJSONObject gives null and the exception
            // is caught before assignment, so letterCount keeps its old value. A missing
            // letterCount key stores 0.
            letterCount = new JSONObject(strData).optJSONObject("context").optInt("letterCount");
            int r = TtsPanelManager.getInstance().estimateDuration(letterCount);
            // The panel duration changes only for a positive estimate, so a zero count leaves it
            // as it was.
            if (r > 0) {
                TtsPanelManager.getInstance().setDuration(r);
            }
        } catch (Exception e) {
        }
    }
}
