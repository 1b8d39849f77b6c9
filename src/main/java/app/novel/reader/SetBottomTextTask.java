/*
 * Main-thread step that writes the same text to both the scrolling and the plain bottom view, so
 * either one shows it after a cross-fade; empty text is replaced by the bar's defaultText.
 */
package app.novel.reader;

import android.text.TextUtils;

import novel.ui.NovelLogger;

/**
 * 设置底部文字的runnable
 */

public class SetBottomTextTask implements Runnable {
    public final BottomBarView bar;
    public final String text;

    public SetBottomTextTask(BottomBarView bar, String text) {
        this.bar = bar;
        this.text = text;
    }

    @Override
    public void run() {
        // Does nothing while the views are not inflated or after they are released.
        if (bar.loomingText == null || bar.normalText == null) {
            return;
        }

        NovelLogger.log("NovelNewActUtils", "setBottomText, bottonStr =  " + text + ",  defaultStr = " + bar.defaultText);
        bar.loomingText.setText(TextUtils.isEmpty(text) ? bar.defaultText : text);
        bar.normalText.setText(TextUtils.isEmpty(text) ? bar.defaultText : text);
    }
}
