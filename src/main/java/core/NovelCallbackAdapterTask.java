package core;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.offline.VelroRaUtils;

/**
 * Run on the UI thread when the reader removes an overlay: rebinds the video ad of the page key in
 * the view.
 */
public class NovelCallbackAdapterTask implements Runnable {
    public final String key;
    public final View view;

    public NovelCallbackAdapterTask(NovelCoreReaderManagerCallbackImpl host, String key, View view) {
        this.key = key;
        this.view = view;
    }

    @Override
    public void run() {
        VelroRaUtils.refreshVideoAd(key, view);
    }
}
