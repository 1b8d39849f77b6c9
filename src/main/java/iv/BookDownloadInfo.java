package iv;

import com.google.gson.annotations.SerializedName;

/**
 * One book's entry in the "key_book_data" map: its gid, the TTS flags the chapter response sets
 * and whether the whole book is downloaded for offline reading.
 */
public class BookDownloadInfo {
    @SerializedName("gid")
    public String gid;

    @SerializedName("is_forbid_tts")
    public String isForbidTts;

    @SerializedName("forbid_tts_text")
    public String forbidTtsText;

    @SerializedName("is_downloaded")
    public boolean downloaded;

    public boolean isDownloaded() {
        return downloaded;
    }
}
