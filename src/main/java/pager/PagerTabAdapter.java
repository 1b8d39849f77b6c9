package pager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a BdPagerTabHost its pages. instantiateItem builds the page with getPageView, binds it and
 * adds it to the container; destroyItem removes it.
 */
public abstract class PagerTabAdapter {
    public abstract int getCount();

    public abstract View getPageView(ViewGroup container, int position);

    public abstract void bindView(View view, int position);

    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageView(container, position);
        if (view != null) {
            bindView(view, position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
