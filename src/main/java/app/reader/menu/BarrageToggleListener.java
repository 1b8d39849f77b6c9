/*
 * Handles a click on the barrage control of a ReaderMarkMoreView. It flips the barrage flag in
 * AppState, posts a mid-screen toast through the ReaderHost and logs an open or close event. It
 * then asks the view to redraw its barrage state and marks the first child of the activity's L1()
 * view as selected.
 */
package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import org.geometerplus.android.fbreader.FBReader;

import app.book.ReaderHost;

public class BarrageToggleListener implements View.OnClickListener {

    public final ReaderMarkMoreView view;

    public BarrageToggleListener(ReaderMarkMoreView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        // Returns early if AppState.isFastClick(500L) is true or the view has no barrage view, so
        // nothing below runs, not even the notice to the state manager.
        if (AppState.isFastClick(500L)) return;
        if (view.barrageView == null) return;

        manager.BarrageStateManager.getInstance().onBarrageToggled();

        if (!AppState.isBarrageOn()) {
            AppState.setBarrageOn(true);
            ReaderHost gvc = AppState.getReaderHost();
            if (gvc != null) {
                gvc.putValue("NOTIFY_SHOW_MID_TOAST", (Object) "弹幕已开启");
            }

            session.ReaderSessions.logEvent("novel", "click", "readpage", "barrage", "openbarrage");
        } else {
            AppState.setBarrageOn(false);
            ReaderHost gvc = AppState.getReaderHost();
            if (gvc != null) {
                gvc.putValue("NOTIFY_SHOW_MID_TOAST", (Object) "弹幕已关闭");
            }

            session.ReaderSessions.logEvent("novel", "click", "readpage", "barrage", "closebarrage");
        }

        view.updateBarrageState(true);

        FBReader activity = AppState.getReaderActivity();
        if (activity != null && activity.L1() != null) {
            View subView = activity.L1().getChildAt(0);
            if (subView != null) {
                subView.setSelected(true);
            }
        }
    }
}
