/*
 * Mutable reader state for one book: counts, entry config, VIP info and the auto-buy flag. Setting
 * a config whose showToast is 1 or 3 clears every entry in the shared ad repository.
 */
package app.novel.offline;

import app.chapter.EntryConfig;
import app.novel.shelf.VipInfo;
import novel.ad.VelroRaRepository;

public class ReaderState {
    public String bookId;
    public int totalCount;
    public int currentIndex;
    public EntryConfig status;
    public VipInfo authInfo;
    public boolean autoBuy = false;

    public void setStatus(EntryConfig config) {
        this.status = config;
        if (config != null) {
            boolean hasAd = (config.showToast == 1 || config.showToast == 3);
            if (hasAd) {
                VelroRaRepository adRepository = VelroRaRepository.instance;
                adRepository.clearAll();
            }
        }
    }

    /**
     * False when no VipInfo is set, otherwise its isVip value.
     */
    public boolean isAuthorized() {
        VipInfo info = this.authInfo;
        return info != null && info.isVip;
    }

    public void setAutoBuy(boolean autoBuy) {
        this.autoBuy = autoBuy;
    }

    public ReaderState(ReaderConfigBase config) {
    }
}
