/*
 * Callback for a follow-up request on a purchase. A non-null TitleHolder result has its text
 * parsed as an integer and passed to resultListener.onStatus, after which any download registered
 * for the purchase's gid is removed. A null result or a failed request calls onBuyDone instead.
 */
package app.novel.pay2;

import android.text.TextUtils;

import app.chapter.PurchaseInfo;
import app.chapter.TitleHolder;
import download.DownloadManager;
import net.TaskCallback;

public class ChapterPurchaseCallback implements TaskCallback {
    @Override
    public void onSuccess(Object object) {
        TitleHolder entry = (TitleHolder)object;
        if (entry == null) {
            if (presenter.resultListener != null) {
                presenter.resultListener.onBuyDone();
            }
            return;
        } else {
            try {
                if (presenter.resultListener != null) {
                    // Integer.valueOf throws NumberFormatException for non-numeric or null text.
                    // It is caught and logged, so onStatus is skipped but the download cleanup
                    // below still runs.
                    presenter.resultListener.onStatus(Integer.valueOf(entry.text).intValue());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The download is removed only when the gid is non-empty and DownloadManager currently
            // holds an entry for it.
            if (!TextUtils.isEmpty(purchaseInfo.gid) && DownloadManager.getDownload(purchaseInfo.gid) != null) {
                DownloadManager.removeDownload(purchaseInfo.gid);
            }
            return;
        }
    }

    @Override
    public void onFailure() {
        if (presenter.resultListener != null) {
            presenter.resultListener.onBuyDone();
        }
    }
    public ChapterPurchaseCallback(PayController payController, PurchaseInfo purchaseInfo1) {
        presenter = payController;
        purchaseInfo = purchaseInfo1;
    }
    /**
     * The purchase this callback belongs to; only its gid is read.
     */
    public final PurchaseInfo purchaseInfo;
    public final PayController presenter;

}
