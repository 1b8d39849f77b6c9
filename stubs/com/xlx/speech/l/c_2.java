// Stands in for the outside voice-ad SDK (com.xlx.speech; obfuscated name c_2): the base of its landing ("over")
// pages: the page data e and the screen h it is shown in.
package com.xlx.speech.l;

import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class c_2 {
    public OverPageResult e;
    public SpeechVoiceSoundFullActivity h;

    public c_2(SpeechVoiceSoundFullActivity h) {
        this.h = h;
    }
}
