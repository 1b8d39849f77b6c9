// Stands in for the outside voice-ad SDK (com.xlx.speech): the two-step guide of the screenshot upload task.
package com.xlx.speech.voicereadsdk.bean.resp;

public class ScreenshotMantleGuide {
    public String stepTwoText;
    public String stepTwoAudio;

    public String getStepTwoText() {
        return stepTwoText;
    }

    public String getStepTwoAudio() {
        return stepTwoAudio;
    }
}
