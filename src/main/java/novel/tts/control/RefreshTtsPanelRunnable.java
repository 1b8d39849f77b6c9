/*
 * Redraws the TTS recommendation panel from the shared static list. It acts only when that list
 * has at least four items and the presenter still has a view. A shorter or null list leaves the
 * panel unchanged.
 */
package novel.tts.control;

import java.util.List;

import recommend.NovelItem;

public class RefreshTtsPanelRunnable implements Runnable {
    public final TtsAdPresenter owner;

    public RefreshTtsPanelRunnable(TtsAdPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<NovelItem> adList = TtsAdPresenter.adList;
        if (adList != null && adList.size() >= 4 && TtsAdPresenter.getView(owner) != null) {
            TtsAdPresenter.getView(owner).showLoading();
            TtsAdPresenter.getView(owner).showAds(TtsAdPresenter.adList);
        }
    }
}
