/*
 * Posted job that puts one act onto the reader's BottomBarView: text, icon and day and night
 * colors, with taskId as the trace log, then shows the bar.
 */
package app.novel.reader;

import android.text.TextUtils;

import app.chapter.ReaderBottomAnimData;
import novel.ui.NovelLogger;

public class ShowBottomTask implements Runnable {
    public final ActInfo info;

    public ShowBottomTask(ActManager manager, ActInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        if (info == null) {
            return;
        }
        String bottomStr = info.text;
        NovelLogger.debug(ActManager.NOVEL_COMMON_ACT_UTILS, "handleReaderBottom, bottomStr =  " + bottomStr);
        BottomBarView barView = BottomBarView.getInstance();
        // Empty text leaves whatever text the bar already had.
        if (!TextUtils.isEmpty(bottomStr)) {
            barView.setBottomText(bottomStr);
        }

        ReaderBottomAnimData animData = new ReaderBottomAnimData(info.icon, info.icon, info.color, info.colorNight, null);
        BottomBarView.getInstance().bindAct(animData);

        barView.traceLog = info.taskId;

        barView.show(2, true, "");
    }
}
