/*
 * Handles the TTS button. It resets the voice player, calls q2 and passes s2's current chapter
 * index to u1. Then, if a reader host exists, it sends the host two stat JSON objects. Both carry
 * isLegal false and, when v1 exists, its a and i as gid and cid. The second also adds a yinseValue
 * derived from the current voice setting.
 */
package app.ixletia.listener;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;

import app.book.ReaderHost;
import common.VoiceSettings;
import app.reader.menu.AppState;
import session.ReaderSessions;
import voiceplayer.VoicePlayerManager;

public class TtsButtonClickListener implements android.view.View.OnClickListener {
    public final LiteReaderActivity activity;

    public TtsButtonClickListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VoicePlayerManager.getInstance().reset();
        LiteReaderActivity.q2(activity);
        if (LiteReaderActivity.s2(activity) != null && LiteReaderActivity.s2(activity) != null) {
            int currentTextPageChapterIndex = LiteReaderActivity.s2(activity).getCurrentTextPageChapterIndex();
            // When s2 is null, u1 is skipped and no chapter index is passed on.
            LiteReaderActivity.u1(activity, currentTextPageChapterIndex);
        }
        ReaderHost host = AppState.getReaderHost();
        if (host != null) {
            JSONObject data = new JSONObject();
            // JSONObject.put can throw JSONException. Catching it here means the notice is still
            // sent, holding only the fields added before the failure.
            try {
                data.put("isLegal", false);
                if (LiteReaderActivity.v1(activity) != null) {
                    data.put("gid", LiteReaderActivity.v1(activity).a);
                    data.put("cid", LiteReaderActivity.v1(activity).i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            host.putValue("NOTIFY_STAT_TTS_BTN_CLICK", data);
            // A new object is built instead of reusing data, so the button-click stat never
            // carries yinseValue.
            JSONObject data2 = new JSONObject();
            try {
                data2.put("isLegal", false);
                if (LiteReaderActivity.v1(activity) != null) {
                    data2.put("gid", LiteReaderActivity.v1(activity).a);
                    data2.put("cid", LiteReaderActivity.v1(activity).i);
                }
                data2.put("yinseValue", ReaderSessions.getVoiceValue(false, VoiceSettings.getVoice()));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            host.putValue("NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK", data2);
        }
    }
}
