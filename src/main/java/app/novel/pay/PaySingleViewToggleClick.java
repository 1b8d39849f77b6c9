/*
 * Toggles auto-buy on the PaySingleView, saves the new state through AutoBuySettings and refreshes
 * the auto-buy view.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.novel.offline.AutoBuySettings;

import tts.TtsStats;

public class PaySingleViewToggleClick implements View.OnClickListener {
    public final PaySingleView singleView;

    public PaySingleViewToggleClick(PaySingleView singleView) {
        this.singleView = singleView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        PaySingleView.setAutoBuy(this.singleView, !PaySingleView.isAutoBuy(this.singleView));
        // isAutoBuy is read after setAutoBuy, so the value saved is the toggled one.
        AutoBuySettings.setAutoBuyStatus(PaySingleView.isAutoBuy(this.singleView));
        PaySingleView.updateAutoBuyView(this.singleView);
        // The stat is sent only when auto-buy has just been turned on, not when it is turned off.
        if (PaySingleView.isAutoBuy(this.singleView)) {
            TtsStats.getInstance().clickChapterBuyAutoPay();
        }
    }
}
