/*
 * Checks each speech-recognition result against the keywords of the activity's current interaction
 * and, on the first hit, reports the match to the server once.
 */
package app.listeners;

import androidx.annotation.Nullable;

import com.xlx.speech.asr.SpeechRecognizer;
import com.xlx.speech.voicereadsdk.bean.resp.AdvertInteract;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.HashMap;

import api.ApiClient;

/** 关键词匹配回调 */
public class KeywordMatchCallback extends SpeechRecognizer.Callback {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public KeywordMatchCallback(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public void onResult(SpeechRecognizer speechRecognizer, String word) {
        SpeechVoiceIntroduceWebViewActivity activity = this.activity;
        // keywordMatched latches after the first hit, so later results are ignored and only one
        // report is sent.
        if (activity.keywordMatched) {
            return;
        }

        // interactIndex selects which interaction's keywords apply; matching is by substring, so
        // the word "open it now" matches the keyword "open".
        AdvertInteract.Interact interact = (AdvertInteract.Interact) activity.advertInteract.getInteracts().get(activity.interactIndex);
        for (String key : interact.getKeywords()) {
            if (word.contains(key)) {
                activity.keywordMatched = true;
                // 上报命中结果
                String logId = activity.adDetail != null ? activity.adDetail.logId : "";
                String url = activity.getCurrentUrl();
                ApiClient apiClient = ApiClient.Holder.INSTANCE;
                HashMap map = new HashMap<>();
                map.put("logId", logId);
                map.put("url", url);
                apiClient.service.introduceCheck(apiClient.buildBody(map)).enqueue(new IntroduceCheckCallback(activity));
                // break stops the loop at the first matching keyword.
                break;
            }
        }
    }
}
