/*
 * Callback for a BMenuView item choice. For index 1 it calls n() on D1 and sets D1 and F1 to GONE.
 * For every index it then calls B1.b(), the activity's F0 and I0, and a, c and b on s2's IxleTia
 * rec adapter.
 */
package app.ixletia.listener;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;

public class MenuItemSelectListener implements BMenuView.d_2 {
    public final LiteReaderActivity activity;

    public MenuItemSelectListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int index) {
        // Any other index skips only this block; every call after it runs for all indexes.
        if (index == 1) {
            if (LiteReaderActivity.D1(activity) != null) {
                LiteReaderActivity.D1(activity).n();
                int i = View.GONE;
                LiteReaderActivity.D1(activity).setVisibility(i);
                if (LiteReaderActivity.F1(activity) != null) {
                    LiteReaderActivity.F1(activity).setVisibility(i);
                }
            }
        }
        // B1 is dereferenced without a null check, unlike D1, F1 and s2, so it must be set before
        // a selection arrives.
        LiteReaderActivity.B1(activity).b();
        activity.F0();
        activity.I0();
        if (LiteReaderActivity.s2(activity) != null) {
            LiteReaderActivity.s2(activity).getIxleTiaRecAdapter().a();
            LiteReaderActivity.s2(activity).getIxleTiaRecAdapter().c();
            LiteReaderActivity.s2(activity).getIxleTiaRecAdapter().b();
        }
    }
}
