/*
 * Decides whether a screen-orientation change may go ahead. It refuses when
 * ClickThrottle.isFastClick(500L) reports a fast click, when the reader is not ready, or when
 * turnMode is 1, which also shows a toast asking to switch to portrait.
 */
package app.novel.orientation;

import runtime.AppContext;

import novel.util.ClickThrottle;

import app.reader.controller.ReaderController;

import app.book.ReaderManager;

import app.ui.util.CommonUtils;

/**
 * 小说屏幕方向控制
 */
public class OrientationChecker implements ReaderController.ActionChecker {

    public final boolean checkScreenOrientation() {
        if (ClickThrottle.isFastClick(500L)) {
            return false;
        }
        if (!ReaderManager.getInstance(AppContext.getContext()).isReaderReady()) {
            return false;
        }
        if (ReaderManager.getInstance(AppContext.getContext()).turnMode == 1) {
            CommonUtils.showToast("横屏暂不支持，请切换竖屏");
            return false;
        }
        return true;
    }
}
