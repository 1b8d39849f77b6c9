// Stands in for the outside voice-ad SDK (com.xlx.speech; obfuscated name b_2): a landing page that shows the
// app of the ad: its name and button text, taken from the page data a(OverPageResult) gives it.
package com.xlx.speech.n;

import com.xlx.speech.l.c_2;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class b_2 extends c_2 {
    public b_2(SpeechVoiceSoundFullActivity h) {
        super(h);
    }

    public void a(OverPageResult result) {
        if (result != null && h != null && h.v != null) {
            h.v.setText(result.getAppButton() != null ? result.getAppButton() : result.getButtonMsg());
        }
    }
}
