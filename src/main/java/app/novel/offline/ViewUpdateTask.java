/*
 * Runnable that keeps a label string and a view, and on run passes both to
 * VelroRaUtils.refreshVideoAd; the first constructor argument is not stored.
 */
package app.novel.offline;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ViewUpdateTask implements Runnable {
    
    public ViewUpdateTask(final NovelCoreReaderManagerCallbackImpl barObject,
            final String cacheDirectory, final View autoPagePlayer)
    {
        // The label is the cacheDirectory argument, stored unchanged.
        this.label = cacheDirectory;
        this.view = autoPagePlayer;
    }
    
    @Override
    public void run() {
        VelroRaUtils.refreshVideoAd(this.label, this.view);
    }
    public final String label;
    public final View view;
    
}
