package app.novel.offline;

import android.content.Context;

import platform.core.tips.ui.AdFreeTipUi;

/**
 * Runs a reader event's command (a link or a JSON intent command) on the UI thread.
 */
public class ReaderAction implements Runnable {
    public final Context context;
    public final String key;

    public ReaderAction(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void run() {
        AdFreeTipUi.invokeCommand(context, key);
    }
}
