/*
 * Click handler for a ReaderPagerTabHost tab. It forwards the click to the host's external
 * listener, if one is set, then flips the host's toggled state.
 */
package app.tabview;

import android.view.View;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;

/**
 * 点击tab触发的事件
 */
public class TabClickListener implements View.OnClickListener{
    public final ReaderPagerTabHost host;
    public TabClickListener(ReaderPagerTabHost host) {
        this.host = host;
    }

    /**
     * The external listener runs before the toggle, so it sees the old state; the toggle happens
     * on every click.
     */
    @Override
    public void onClick(View view) {
        //为了可以让使用者外部可以使用tab的点击事件
        if (ReaderPagerTabHost.getOnClickListener(host) != null) {
            ReaderPagerTabHost.getOnClickListener(host).onClick(view);
        }
        //默认的点击事件,切换状态
        ReaderPagerTabHost.setToggled(host, !ReaderPagerTabHost.isToggled(host));
    }
}
