package novel.bookshelf.tasks;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

import app.novel.offline.NovelUtility;
import net.NetworkUtils;
import session.ReaderSessions;

/**
 * The male or female channel page of the book store, a web tab on the base URL plus
 * /boxnovel/channel/male or /female. Its page is loaded the first time the tab is selected.
 */
public class NovelChannelTab extends NovelWebTab {
    public final NovelHomeActivity.Channel channel;
    public final BdPagerTabHost tabHost;
    public boolean loaded;

    public NovelChannelTab(Context context, NovelHomeActivity.Channel channel, BdPagerTabHost tabHost) {
        super(context);
        this.channel = channel;
        this.tabHost = tabHost;
    }

    public String getChannelName() {
        return channel == NovelHomeActivity.Channel.FEMALE ? "female" : "male";
    }

    @Override
    public String getTabTitle() {
        String name = channel == NovelHomeActivity.Channel.FEMALE ? "女生频道" : "男生频道";
        return NovelUtility.buildPageJson(getChannelName(), "", name);
    }

    @Override
    public String getTabUrl() {
        return NovelHomeActivity.buildTabUrl(ReaderSessions.getSessionUrl(
                String.format("%s/boxnovel/channel/%s", NetworkUtils.getBaseUrl(), getChannelName())));
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        if (!loaded && browserView != null) {
            loaded = true;
            reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loaded = false;
    }
}
