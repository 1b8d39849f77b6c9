// Stands in for the outside voice-ad SDK (com.xlx.speech): the page where the user books the next reward.
package com.xlx.speech.voicereadsdk.ui.activity;

import com.xlx.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

import util.AdFlowManager;

public class SpeechVoiceMultipleRewardReservedActivity extends SpeechVoiceBaseActivity {
    public boolean reserved;
    public ExperienceAdvertPageInfo advertInfo = new ExperienceAdvertPageInfo();

    public static void setReserved(SpeechVoiceMultipleRewardReservedActivity activity, boolean reserved) {
        activity.reserved = reserved;
    }

    /** Leaves this page; the code tells the caller how (0: go on). */
    public void goNext(int code) {
        setResult(code);
        finish();
    }

    /** Leaves this page; closeAll also closes the rest of the ad flow. */
    public void exitPage(boolean closeAll) {
        if (closeAll) {
            AdFlowManager.Holder.INSTANCE.closeAll();
        } else {
            finish();
        }
    }
}
