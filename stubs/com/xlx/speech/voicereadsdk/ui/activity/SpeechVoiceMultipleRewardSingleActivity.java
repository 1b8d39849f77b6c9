// Stands in for the outside voice-ad SDK (com.xlx.speech): the page of one task of a multiple-reward ad.
package com.xlx.speech.voicereadsdk.ui.activity;

import android.os.Bundle;

import com.xlx.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

public class SpeechVoiceMultipleRewardSingleActivity extends SpeechVoiceBaseActivity {
    public ExperienceAdvertPageInfo advertInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        advertInfo = (ExperienceAdvertPageInfo) getIntent().getSerializableExtra("EXTRA_ADVERT_PAGE_INFO");
        if (advertInfo == null) {
            advertInfo = new ExperienceAdvertPageInfo();
        }
    }
}
