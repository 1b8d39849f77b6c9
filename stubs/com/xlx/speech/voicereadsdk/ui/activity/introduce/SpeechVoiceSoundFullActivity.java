// Stands in for the outside voice-ad SDK (com.xlx.speech): the full-screen sound ad screen. Its fields keep the
// SDK's obfuscated names: v the download button, e the page data, d the ad, y the app download, A the button's
// hint animation.
package com.xlx.speech.voicereadsdk.ui.activity.introduce;

import android.os.Bundle;

import com.xlx.speech.download.DownloadHelper;
import com.xlx.speech.voicereadsdk.bean.resp.OverPageResult;
import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.xlx.speech.voicereadsdk.component.animation.AnimationCreator;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceBaseActivity;
import com.xlx.speech.voicereadsdk.ui.widget.DownloadButton;

public class SpeechVoiceSoundFullActivity extends SpeechVoiceBaseActivity {
    public DownloadButton v;
    public OverPageResult e;
    public SingleAdDetailResult d;
    public DownloadHelper y;
    public AnimationCreator.AnimationDisposable A;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d = adDetail;
        v = new DownloadButton(this);
        setContentView(v);
        if (d != null) {
            y = DownloadHelper.obtain(this, d.adId, d.logId, d.packageName);
        }
    }
}
