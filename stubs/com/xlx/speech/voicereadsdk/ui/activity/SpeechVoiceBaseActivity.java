// Stands in for the outside voice-ad SDK (com.xlx.speech): what its pages share; each open page is known to AdFlowManager.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import util.AdFlowManager;

public class SpeechVoiceBaseActivity extends Activity {
    public SingleAdDetailResult adDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adDetail = (SingleAdDetailResult) getIntent().getSerializableExtra("data");
        AdFlowManager.Holder.INSTANCE.add(this);
    }

    @Override
    protected void onDestroy() {
        AdFlowManager.Holder.INSTANCE.remove(this);
        super.onDestroy();
    }
}
