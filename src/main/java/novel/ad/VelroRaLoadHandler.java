/*
 * Turns the result of the membership buy request into a ResultCallback2 outcome. A task failure or
 * a null result reports onError(0), and status "-1" reports onError(-1). Any other status clears
 * the repository and calls AdGate.hideBraveLia. It then blanks the clear_banner_ad reader option,
 * reruns checkLogin, and empties and destroys the book cache. Finally it posts a shelf refresh and
 * calls onSuccess.
 */
package novel.ad;

import app.book.ReaderManager;
import app.chapter.PurchaseInfo;

import runtime.AppContext;
import event.ShelfRefreshEvent;
import novel.cache.BookCache;
import net.TaskCallback;
import novel.shelf.NovelStatUtils;

import java.util.AbstractCollection;

public class VelroRaLoadHandler implements TaskCallback {

    public final NovelPayHelper payHelper;
    public final ResultCallback2 listener;

    public VelroRaLoadHandler(NovelPayHelper payHelper, ResultCallback2 resultCallback2) {
        this.payHelper = payHelper;
        this.listener = resultCallback2;
    }

    @Override
    public void onFail() {
        ResultCallback2 resultCallback2 = listener;
        if (resultCallback2 != null) {
            resultCallback2.onError(0);
        }
    }

    @Override
    public void onResult(Object obj) {
        PurchaseInfo purchaseInfo = (PurchaseInfo) obj;
        if (purchaseInfo == null) {
            ResultCallback2 resultCallback2 = listener;
            if (resultCallback2 == null) {
                return;
            }
            resultCallback2.onError(0);
        }
        else {
            // Status "-1": the balance doesn't cover it, the pay page takes over.
            if (!"-1".equals(purchaseInfo.status)) {

                // Every reset runs before onSuccess, so the listener is called only after the
                // repository, reader option and book cache are cleared.
                VelroRaRepository.instance.clearAll();
                AdGate.hideBraveLia();
                ReaderManager.getInstance(AppContext.getInstance()).setStringOption("clear_banner_ad", "");

                // Runs checkLogin with no error callback, so a check request that can't start is
                // silent here.
                NovelPayHelper.triggerCheckLogin(payHelper);

                AbstractCollection entries = BookCache.instance.entries;
                // entries may be null, so it is cleared only when present; destroy is called
                // either way.
                if (entries != null) {
                    entries.clear();
                }
                BookCache.instance.destroy();

                // A refresh event with value 2 is posted.
                NovelStatUtils.post(new ShelfRefreshEvent(2));

                ResultCallback2 resultCallback2 = listener;
                if (resultCallback2 != null) {
                    resultCallback2.onSuccess();
                }
            } else {
                ResultCallback2 resultCallback2 = listener;
                if (resultCallback2 == null) {
                    return;
                }
                resultCallback2.onError(-1);
            }
        }
    }
}
