/*
 * Runnable that finishes a successful single-chapter purchase. The progress view is hidden first.
 * The listening follow-up then runs only when the shared progress dialog is showing: closing it, a
 * toast, pausing voice, storing the auto-buy flag, the account guide and a delayed
 * SpeechStartRunnable. In every case the reader's flip mode is set to -1 and the
 * buy_success_to_refresh_reader option is written.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.book.ReaderManager;
import app.ui.util.ToastUtils;
import runtime.AppContext;
import bookstats.BookDetailStats;
import popup.NetStatus;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;
import app.shelf.DbManager;
import novel.reader.voice.VoiceReaderController;
import novel.shelf.NovelStatUtils;

/**
 * 单章节支付页购买成功处理Runnable
 *
 * 实现 Runnable 接口
 *
 * 职责：
 * - 隐藏progressView
 * - 关闭进度对话框，提示购买完成，暂停语音并延迟重新开始播放
 * - 设置自动购买
 * - 更新文本样式为已购状态
 * - 通知阅读器刷新 buy_success_to_refresh_reader
 */
public class PaySingleBuySuccessRunnable implements Runnable {
    public final PaySingleView singleView;

    public PaySingleBuySuccessRunnable(PaySingleView view) {
        this.singleView = view;
    }

    @Override
    public void run() {
        if (PaySingleView.getProgressView(singleView) != null) {
            PaySingleView.getProgressView(singleView).setVisibility(View.GONE);
        }
        long chapterId = PaySingleView.getChapterId(singleView);
        boolean showedBuySuccess = false;
        NetStatus netStatus = BookDetailStats.progressDialog;
        // Whether the dialog is open decides whether the follow-up runs. When it is null or
        // hidden, only the reader updates below take place.
        if (netStatus != null && netStatus.isShowing()) {
            BookDetailStats.progressDialog.dismiss();
            ToastUtils.makeText(AppContext.getAppContext(), "购买完成，继续听书").show();
            VoiceReaderController.getInstance().pause();
            // Auto-buy is stored only for a positive chapter id, as "1" or "0" from the current
            // setting.
            if (chapterId > 0) {
                String autoBuy = AutoBuySettings.isAutoBuyEnabled() ? "1" : "0";
                DbManager.getInstance().setAutoBuy(chapterId, autoBuy);
            }
            NovelUtility.initAccountGuide(AppContext.getAppContext(), String.valueOf(chapterId));
            // Playback restarts through SpeechStartRunnable after 1000 ms, following the pause
            // above.
            NovelStatUtils.postDelayedOrRun(new SpeechStartRunnable(), 1000L);
            showedBuySuccess = true;
        }
        // Text style 3 is applied only when the dialog branch ran. Otherwise the text style is
        // left as it was.
        if (showedBuySuccess) {
            ReaderManager.getInstance(singleView.getContext()).setTextStyle(3, PaySingleView.getChapterInfo(singleView).status);
        }
        ReaderManager.getInstance(singleView.getContext()).setFlipMode(-1);
        ReaderManager.getInstance(singleView.getContext()).setStringOption("buy_success_to_refresh_reader", "");
    }
}
