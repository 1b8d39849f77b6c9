// Stands in for the outside voice-ad SDK (com.xlx.speech): asks the user to go on with the task instead of quitting.
package com.xlx.speech.voicereadsdk.ui.activity;

import com.xlx.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

import util.AdFlowManager;

public class SpeechVoiceMultipleRewardMissionContinueActivity extends SpeechVoiceBaseActivity {
    public ContinueInfo continueInfo = new ContinueInfo();
    public ExperienceAdvertPageInfo advertInfo = new ExperienceAdvertPageInfo();

    /** The user gives up the task: the whole ad flow closes. */
    public static void exitMission(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        AdFlowManager.Holder.INSTANCE.closeAll();
    }

    public static class ContinueInfo {
        public String tagId;
        public int closeTimes;
        public int closeMaxTimes;
        public String closeTips;

        public String getTagId() {
            return tagId;
        }

        public int getCloseTimes() {
            return closeTimes;
        }

        public int getCloseMaxTimes() {
            return closeMaxTimes;
        }

        public String getCloseTips() {
            return closeTips;
        }
    }
}
