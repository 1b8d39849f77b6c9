package bookstatus;

import org.json.JSONObject;

/**
 * Packs a book's serial state from the shelf reply into one JSON text.
 */
public final class StatusFormatter {

    private StatusFormatter() {
    }

    public static String format(String publicStatus, String status, String chapterCount, String lastChapterIndex) {
        JSONObject json = new JSONObject();
        try {
            json.put("public_status", publicStatus);
            json.putOpt("status", status);
            json.putOpt("chapter_count", chapterCount);
            json.putOpt("last_chapter_index", lastChapterIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
