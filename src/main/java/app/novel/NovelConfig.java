/*
 * Gson model for a response nested as novel, then piratedcontentextra, then dataset, whose
 * NovelSettings hold a description, a provider, ad banner settings and text-to-speech settings.
 * buildNovelInfo turns these into a ChapterExtraInfo with an AdBanner and a TtsInfo. As a side
 * effect, it stores the cloud speaker list as a JSON string in the "NOVEL_SP_TTS" preference
 * store, with Speaker.toJson supplying each entry.
 */
package app.novel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.book.AdBanner;
import app.book.ChapterExtraInfo;
import app.book.TtsInfo;
import prefs.PreferenceStore;

public class NovelConfig {

    @SerializedName("novel")
    public ContentExtraWrapper contentExtraWrapper;

    public NovelSettings getSettings() {
        // Null when the wrapper or its piratedcontentextra part is missing; otherwise the dataset,
        // which may itself be null.
        if (contentExtraWrapper != null && contentExtraWrapper.contentExtra != null ) {
            return contentExtraWrapper.contentExtra.novelSettings;
        }
        return null;
    }



    public class ContentExtraWrapper {
        @SerializedName("piratedcontentextra")
        public ContentExtra contentExtra;
    }

    public class ContentExtra {
        @SerializedName("dataset")
        public NovelSettings novelSettings;
    }

    public class NovelSettings {
        @SerializedName("description")
        public String description;
        @SerializedName("provider")
        public String provider;
        @SerializedName("gid")
        public String gid;

        @SerializedName("ttsad")
        public TtsSettings ttsSettings;

        @SerializedName("adbanner")
        public AdSettings adSettings;

        public ChapterExtraInfo buildNovelInfo() {
            // Without ad settings no info object is built, even when the other fields are present.
            if (adSettings == null) {
                return null;
            }
            ChapterExtraInfo ret = new ChapterExtraInfo();
            ret.description = this.description;
            ret.provider = this.provider;
            // Only the frequency, top banner picture and top link are copied into the banner; the
            // bottom banner fields and adFreqType are not.
            ret.adBanner = new AdBanner();
            ret.adBanner.adFreq = this.adSettings.adFreq;
            ret.adBanner.topBannerPic = this.adSettings.topBannerPic;
            ret.adBanner.topGoUrl = this.adSettings.topGoUrl;

            ret.ttsInfo = new TtsInfo();
            String freqType = this.ttsSettings.freqType;

            // This step needs ttsSettings to be present whenever adSettings is.
            ret.ttsInfo.freq = this.ttsSettings.freq;
            // The speakers are saved only when cloudTtsOn is nonzero and the list has at least one
            // entry; otherwise the stored preference is left as it was.
            if (this.ttsSettings.cloudTtsOn != 0) {
                if (this.ttsSettings.speakers != null && this.ttsSettings.speakers.size() > 0) {
                    JSONArray listArr = new JSONArray();
                    for (int i=0; i<this.ttsSettings.speakers.size(); i++) {
                        listArr.put(this.ttsSettings.speakers.get(i).toJson());
                    }
                    // Saves a JSON array of objects holding display_name, online_id and
                    // model_name, in list order, under "key_encode_reader_tts_config".
                    String encodeStr = listArr.toString();
                    PreferenceStore.getInstance("NOVEL_SP_TTS").putString("key_encode_reader_tts_config", encodeStr);
                }
            }
            return ret;
        }
    }

    public class TtsSettings {
        @SerializedName("freq_type")
        public String freqType;
        @SerializedName("freq")
        public int freq;
        @SerializedName("speakers")
        public List<Speaker> speakers;
        @SerializedName("cloud_tts_on")
        public int cloudTtsOn;
    }

    public class Speaker {
        @SerializedName("display_name")
        public String displayName;
        @SerializedName("online_id")
        public String onlineId;
        @SerializedName("model_name")
        public String modelName;

        public JSONObject toJson() {
            // A null field is left out, because org.json drops a key that is put with null; on a
            // JSONException the trace is printed and null is returned.
            JSONObject obj = new JSONObject();

            try {
                obj.put("display_name", this.displayName);
                obj.put("online_id", this.onlineId);
                obj.put("model_name", this.modelName);

                return obj;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class AdSettings {
        @SerializedName("ad_freq_type")
        public String adFreqType;
        @SerializedName("ad_freq")
        public int adFreq;
        @SerializedName("top_banner_pic")
        public String topBannerPic;
        @SerializedName("top_go_url")
        public String topGoUrl;
        @SerializedName("bottom_banner_pic")
        public String bottomBannerPic;
        @SerializedName("bottom_go_url")
        public String bottomGoUrl;
    }

}
