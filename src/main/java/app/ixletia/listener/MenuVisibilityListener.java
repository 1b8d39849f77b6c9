/*
 * Reacts to a BMenuView visibility callback; only the false case does anything.
 */
package app.ixletia.listener;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;

public class MenuVisibilityListener implements BMenuView.i {
    public final LiteReaderActivity activity;

    public MenuVisibilityListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean percent) {
        // Unlike MenuItemSelectListener, this path calls C0 instead of F0 and leaves F1 as it is.
        // A true value returns without any call.
        if (!percent) {
            if (LiteReaderActivity.D1(activity) != null) {
                LiteReaderActivity.D1(activity).n();
                LiteReaderActivity.D1(activity).setVisibility(View.GONE);
            }
            LiteReaderActivity.B1(activity).b();
            activity.C0();
            activity.I0();
        }
    }
}
