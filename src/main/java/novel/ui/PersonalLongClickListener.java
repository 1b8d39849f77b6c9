/*
 * Swallows long clicks on the personal page: returning true marks the event as handled, so no
 * default long-press handling follows.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalLongClickListener implements View.OnLongClickListener {

    public PersonalLongClickListener(final DiscoveryNovelPersonalActivity activity) {
    }

    @Override
    public boolean onLongClick(final View v) {
        //屏蔽长按事件
        return true;
    }
}
