/*
 * Receives page results for TtsAdPresenter. On success it hands the list to the main thread
 * through ApplyTtsListRunnable. On failure it redraws the cached list and, for paged loads, steps
 * the page back.
 */
package novel.tts.control;

import java.util.List;

import net.TaskCallback;
import novel.shelf.NovelStatUtils;

public class TtsListLoadCallback implements TaskCallback {
    public final TtsAdPresenter owner;
    public final boolean refreshOnEnd;

    public TtsListLoadCallback(TtsAdPresenter owner, boolean refreshOnEnd) {
        this.owner = owner;
        this.refreshOnEnd = refreshOnEnd;
    }

    @Override
    public void onSuccess(Object result) {
        // This is an unchecked cast, so a non-List result throws ClassCastException here.
        final List list = (List) result;
        NovelStatUtils.postToMain(new ApplyTtsListRunnable(this, list));
    }

    @Override
    public void onError() {
        TtsAdPresenter.refreshView(owner);
        if (refreshOnEnd) {
            TtsAdPresenter.decrementPage(owner);
        }
    }
}
