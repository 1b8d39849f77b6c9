/*
 * Video source and timing for an ad, read from its "video" object. Missing strings become null and
 * missing numbers become 0, including validDuration, which AdItem defaults to 5 instead.
 */
package ad;

import java.io.Serializable;

import org.json.JSONObject;

public class VideoInfo extends JsonFieldReader implements Serializable {
    public String cover;
    public int duration;
    public int fileSize;
    public int skipDuration;
    public String url;
    public int validDuration;

    public VideoInfo() {
    }

    public VideoInfo(JSONObject json) {
        this.url = optString(json, "url");
        this.cover = optString(json, "cover");
        this.duration = optInt(json, "duration", 0);
        this.fileSize = optInt(json, "file_size", 0);
        this.validDuration = optInt(json, "valid_duration", 0);
        this.skipDuration = optInt(json, "skip_duration", 0);
    }
}
