package app.listeners;

import android.view.View;

import java.util.Collections;

import app.voice.ui.ClickListenerBase;
import event.EventTracker;

import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

/**
 * "换个抽奖": starts another round of the lottery page; the button keeps this action.
 */
public class ChangeLotteryClickListener extends ClickListenerBase {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    public ChangeLotteryClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setLoadingVisible(activity, false);
        activity.refreshPage();
        EventTracker.trackEventWithParams("interact_change_url_click", Collections.singletonMap(
                "needTimes", activity.interactInfo.getNeedTimes()
        ));
        activity.webContainer.load(activity.buildPageUrl());
    }
}
