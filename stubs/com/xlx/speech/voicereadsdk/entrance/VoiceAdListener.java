// Stands in for the outside voice-ad SDK (com.xlx.speech): the host's listener for verified rewards.
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdListener {
    void onRewardVerify(String logId, float icpm, int step, boolean multipleReward);
}
