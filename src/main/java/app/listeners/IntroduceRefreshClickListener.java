/*
 * On click, hides loading, refreshes the introduce page and reports the needed draw count. It then
 * switches the action button to the change-lottery action and loads the rebuilt page URL into the
 * web container.
 */
package app.listeners;

import android.view.View;

import event.EventTracker;
import app.voice.ui.ClickListenerBase;
import com.xlx.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class IntroduceRefreshClickListener extends ClickListenerBase {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceRefreshClickListener(SpeechVoiceIntroduceWebViewActivity speechVoiceIntroduceWebViewActivity) {
        this.activity = speechVoiceIntroduceWebViewActivity;
    }

    @Override
    public void handleClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setLoadingVisible(activity, false);
        activity.refreshPage();
        EventTracker.trackEventWithParams("interact_refresh_url_click", Collections.singletonMap(
                "needTimes", activity.interactInfo.getNeedTimes()
        ));
        activity.actionButton.setText("换个抽奖");
        // After this click, the same button's next press goes to ChangeLotteryClickListener
        // instead of refreshing again.
        activity.actionButton.setOnClickListener(new ChangeLotteryClickListener(activity));
        activity.webContainer.load(activity.buildPageUrl());
    }

}
