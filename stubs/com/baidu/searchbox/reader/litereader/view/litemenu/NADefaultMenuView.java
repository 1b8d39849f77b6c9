// Stand-in for the lite reader's default menu view (reader AAR): a menu panel over the page and the
// callbacks it reports to (menu image list, chosen menus, seekbar progress).
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

public class NADefaultMenuView extends FrameLayout {

    /** Told the list of menu images. */
    public interface a_2 {
        void a(List<String> images);
    }

    public interface c_2 {
    }

    public interface d_2 {
    }

    /** Told the seekbar progress while it is dragged. */
    public interface e_2 {
        void a(int progress);
    }

    /** Told the seekbar progress when the drag ends. */
    public interface f_2 {
        void a(int progress);
    }

    public interface OnMenuSelectListener {
        void onSelected(List<String> list);
    }

    public NADefaultMenuView(Context context) {
        super(context);
    }
}
