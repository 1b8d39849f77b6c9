// Stands in for the outside voice-ad SDK (com.xlx.speech): checks that the user tried the advertised app long enough.
package com.xlx.speech.page;

import android.view.View;
import android.widget.TextView;

import com.xlx.speech.voicereadsdk.bean.resp.ExperienceCheckResult;

public class ExperienceChecker {
    public int needSecond;
    public View loadingView;
    public TextView tipsView;

    public void stopLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showCheckPassed(int tipsSecond) {
        if (tipsView != null) {
            tipsView.setText("体验完成");
        }
    }

    public void showCheckFailed(ExperienceCheckResult result) {
        if (tipsView != null) {
            tipsView.setText(result != null ? "还需体验" + result.getNeedSecond() + "秒" : "体验未完成");
        }
    }
}
