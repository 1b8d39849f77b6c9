/*
 * Holds one shared tts speaker name and a legality flag, filled from scheme parameter json by
 * parseFromJson and turned into a click statistic for the "ttstone" page by buildClickStat. The
 * shared object comes from getInstance, which creates it on first use.
 */
package novel.shelf;

import android.text.TextUtils;

import app.novel.pay2.PayStatistics;

import org.json.JSONObject;

public class TtsStatState {

    public static TtsStatState instance;

    public String ttsSpeaker;
    public boolean isLegal = true;

    public void parseFromJson(Object schemeParam) {
        // isLegal changes only when the key is present; a param that is not a JSONObject leaves
        // both fields untouched.
        if (schemeParam != null && (schemeParam instanceof JSONObject) && ((JSONObject) schemeParam).has("isLegal")) {
            this.isLegal = ((JSONObject) schemeParam).optBoolean("isLegal", true);
        }
        if (schemeParam != null && (schemeParam instanceof JSONObject)
                && ((JSONObject) schemeParam).has("ttsSpeaker")) {
            String tempTtsSpeaker = ((JSONObject) schemeParam).optString("ttsSpeaker", "");
            // The first non-empty speaker is kept; later params do not replace it.
            if (TextUtils.isEmpty(ttsSpeaker)) {
                ttsSpeaker = tempTtsSpeaker;
            }
        }
    }

    public static TtsStatState getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two first callers from each creating an
            // instance.
            synchronized (TtsStatState.class) {
                if (instance == null) {
                    instance = new TtsStatState();
                }
            }
        }
        return instance;
    }

    public JSONObject buildClickStat(){
        JSONObject ubc = new JSONObject();
        try {
            ubc.put("type", "click");
            ubc.put("page", "ttstone");
            // from is "novel" for legal content and "novel_encode" otherwise; a null speaker
            // leaves source out of the json.
            ubc.put("from", isLegal?"novel":"novel_encode");
            ubc.put("value", PayStatistics.getFrom());
            ubc.put("source", ttsSpeaker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ubc;
    }

}
