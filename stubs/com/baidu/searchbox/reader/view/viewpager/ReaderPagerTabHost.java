// Stand-in for the reader AAR's pager tab host (com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost):
// a tab strip whose tab click first goes to the listener its user set, then flips the host's
// toggled state, which the strip shows as selected.
package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ReaderPagerTabHost extends LinearLayout {
    public View.OnClickListener onClickListener;
    public boolean toggled;

    public ReaderPagerTabHost(Context context) {
        super(context);
    }

    public static View.OnClickListener getOnClickListener(ReaderPagerTabHost host) {
        return host.onClickListener;
    }

    public static boolean isToggled(ReaderPagerTabHost host) {
        return host.toggled;
    }

    public static void setToggled(ReaderPagerTabHost host, boolean toggled) {
        host.toggled = toggled;
        host.setSelected(toggled);
    }
}
