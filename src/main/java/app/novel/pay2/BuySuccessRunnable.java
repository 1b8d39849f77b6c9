/*
 * Runs after a successful purchase to close the preview panel, refresh the reader, and then either
 * confirm the buy or put the book on the shelf. It looks the book up in DbManager by gid. A stored
 * book with payStatus 1 gets only a toast; otherwise a TaskChain runs ChapterPurchaseTask and then
 * ShelfAddCallback. Finally it saves the auto-buy state and picks the reader text style from the
 * stored auto-buy flag, then dismisses the reader panel.
 */
package app.novel.pay2;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import app.shelf.DbManager;
import novel.ui.NovelLogger;
import app.chapter.OnlineBook;
import app.ui.util.ToastUtils;
import app.book.ReaderManager;
import task.TaskChain;
import app.novel.offline.NovelUtility;

public class BuySuccessRunnable implements Runnable {
    public final PayPreviewManager manager;

    public BuySuccessRunnable(PayPreviewManager payPreviewManager) {
        this.manager = payPreviewManager;
    }

    public void run() {
        NovelLogger.log("PayPreviewManager", "buySuccessed()");
        // The panel is hidden and reset, then scheduled to hide; both steps are skipped when there
        // is no dialog.
        if (PayPreviewManager.getDialog(this.manager) != null) {
            PayPreviewManager.getDialog(this.manager).hidePanelAndReset();
            PayPreviewManager.getDialog(this.manager).scheduleHide();
        }
        // Only buy types 0 and 1 reset the flip mode to -1 and set the
        // buy_success_to_refresh_reader option; other types leave the reader options alone.
        if (PayPreviewManager.getBuyType(this.manager) == 1 || PayPreviewManager.getBuyType(this.manager) == 0) {
            ReaderManager.getInstance(PayPreviewManager.getContext(this.manager)).setFlipMode(-1);
            ReaderManager.getInstance(PayPreviewManager.getContext(this.manager)).setStringOption("buy_success_to_refresh_reader", "");
        }
        PayPreviewManager.getPaySubmit(this.manager).setClickable(true);
        boolean buySuccess = false;
        // This fresh book carrying only the gid is used when gid is 0 or negative, or when the
        // database has no record for it.
        OnlineBook book = new OnlineBook();
        book.gid = PayPreviewManager.getGid(this.manager);
        if (PayPreviewManager.getGid(this.manager) > 0) {
            OnlineBook stored = DbManager.getInstance().getOnlineBook(PayPreviewManager.getGid(this.manager));
            if (stored != null) {
                book = stored;
                // Only payStatus 1 counts as already bought and gets just the toast; any other
                // value, including 0 and 2, goes to the shelf chain, where ChapterPurchaseTask
                // acts only on 0 and 2.
                if (book.payStatus == 1)
                    buySuccess = true;
            }
        }
        if (buySuccess) {
            ToastUtils.make(PayPreviewManager.getContext(this.manager), PayPreviewManager.getContext(this.manager).getResources().getString(R.string.novel_pay_preview_buy_successed)).show();
        } else {
            // 添加到书架
            new TaskChain("add_book_to_shelf").addStep(true, new ChapterPurchaseTask(this, book)).addStep(true, new ShelfAddCallback(this)).start();
        }
        PayPreviewManager.getLoadingView(this.manager).setVisibility(View.GONE);
        // The auto-buy state is saved here, and ChapterPurchaseTask may save it again when the
        // shelf chain runs.
        PayPreviewManager.resetLastCid(this.manager);
        PayPreviewManager.saveAutoBuyState(this.manager);
        String autoBuy = DbManager.getInstance().getAutoBuyStatus(PayPreviewManager.getGid(this.manager));
        // An empty flag or any value other than "1" (case ignored) selects text style 3; "1"
        // selects style 1.
        if (TextUtils.isEmpty(autoBuy) || !autoBuy.equalsIgnoreCase("1")) {
            NovelLogger.log("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_OFF: notify payPreview hide!");
            ReaderManager.getInstance(PayPreviewManager.getContext(this.manager)).setTextStyle(3, PayPreviewManager.getChapterInfo(this.manager).status);
        } else {
            NovelLogger.log("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_ON: notify payPreview success!");
            ReaderManager.getInstance(PayPreviewManager.getContext(this.manager)).setTextStyle(1, PayPreviewManager.getChapterInfo(this.manager).status);
        }
        ReaderManager.getInstance(PayPreviewManager.getContext(this.manager)).dismissReaderPanel();
        NovelUtility.initAccountGuide(PayPreviewManager.getContext(this.manager), String.valueOf(PayPreviewManager.getGid(this.manager)));
    }
}
