/*
 * A pager adapter for the detail page whose pages are the activity's prebuilt page views. The page
 * count comes from the tab layout, so the tabs and the view list must stay the same length.
 * instantiateItem adds the stored view to the container and returns it as the page key;
 * isViewFromObject then matches by identity, and destroyItem removes the view again. When DEBUG is
 * on, each call logs its result under the DiscoveryNovelDetailAct tag.
 */
package novel.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import fr.BasePagerAdapter;
import util.StringUtils;

public class DetailPagerAdapter extends BasePagerAdapter {
    public final DiscoveryNovelDetailActivity activity;

    public DetailPagerAdapter(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

	@Override
    public int getCount() {
        if (DiscoveryNovelDetailActivity.DEBUG) {
            StringBuilder builder = StringUtils.newBuilder("getCount() return ");
            builder.append(DiscoveryNovelDetailActivity.getTabLayout(this.activity).getTabCount());
			Log.d("DiscoveryNovelDetailAct", builder.toString());
        }
        // The count is the tab count, not the size of the view list, so every position below it
        // must exist in the page view list.
        return DiscoveryNovelDetailActivity.getTabLayout(this.activity).getTabCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
		// With an empty page view list no page can be built, so the call falls through to the
		// exception below.
		if (DiscoveryNovelDetailActivity.getPageViews(this.activity).size() > 0) {
            if (DiscoveryNovelDetailActivity.DEBUG) {
                StringBuilder builder = StringUtils.newBuilder("instantiateItem() return ");
                builder.append(((View) DiscoveryNovelDetailActivity.getPageViews(this.activity).get(position)).toString());
			    Log.d("DiscoveryNovelDetailAct", builder.toString());
            }
            container.addView((View) DiscoveryNovelDetailActivity.getPageViews(this.activity).get(position));
            // Returns the view itself as the key object, which is why isViewFromObject can compare
            // by identity.
            return DiscoveryNovelDetailActivity.getPageViews(this.activity).get(position);
        }
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container != null) {
            if (DiscoveryNovelDetailActivity.DEBUG)
                Log.d("DiscoveryNovelDetailAct", "destroyItem()");
            // The range check turns removal into a no-op for positions the list does not hold, for
            // example position 3 when the list has 2 views.
            if (position >= 0 && position < DiscoveryNovelDetailActivity.getPageViews(this.activity).size())
                container.removeView((View) DiscoveryNovelDetailActivity.getPageViews(this.activity).get(position));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the same instance, because each page's key is its own view.
        boolean result = view == object;
		if (DiscoveryNovelDetailActivity.DEBUG) {
            StringBuilder builder = StringUtils.newBuilder("isViewFromObject() return ");
			builder.append(result);
            Log.d("DiscoveryNovelDetailAct", builder.toString());
        }
		return result;
    }
}
