/*
 * Applies one loaded page of TTS recommendations on the main thread. If a view exists, it shows
 * the list exactly as received. A non-empty list then replaces the shared static list. An empty or
 * null list instead triggers a refresh, which redraws the previous list only if that list has at
 * least four items.
 */
package novel.tts.control;

import java.util.List;

public class ApplyTtsListRunnable implements Runnable {
    public final TtsListLoadCallback callback;
    public final List list;

    public ApplyTtsListRunnable(TtsListLoadCallback tmp, List list) {
        this.callback = tmp;
        this.list = list;
    }

    @Override
    public void run() {
        if (TtsAdPresenter.getView(callback.owner) != null) {
            TtsAdPresenter.getView(callback.owner).showLoading();
            TtsAdPresenter.getView(callback.owner).showAds(list);
        }

        if (list != null && list.size() > 0) {
            TtsAdPresenter.adList = list;
        } else {
            TtsAdPresenter.refreshView(callback.owner);
        }
    }
}
