/*
 * Holds list touch and scroll state for the whole process. attach installs two listeners on one
 * ListView: the touch listener reads consumeTouch and the scroll listener writes scrolling.
 * isKeywordChanged remembers the last non-empty keyword it was given.
 */
package app.novel.pay2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ListView;

public class ListScrollTracker {
    public boolean scrolling;
    public boolean consumeTouch;
    public ListView listView;
    public String lastKeyword;

    @SuppressLint("ClickableViewAccessibility")
    public void attach(ListView list) {
        if (list == null) {
            return;
        }

        // Attaching the same list again does nothing. A different list replaces the stored
        // reference, but the old list keeps its listeners.
        if (listView == list) {
            return;
        }
        listView = list;
        listView.setOnTouchListener(new ListTouchListener(this));
        listView.setOnScrollListener(new ListScrollStateListener(this));
    }

    /**
     * An empty or null keyword counts as changed and is not stored. Otherwise "a" then "a" gives
     * true then false, and a later "b" gives true.
     */
    public boolean isKeywordChanged(String keyword){
        if(TextUtils.isEmpty(keyword)){
          return true;
        }
        boolean result = !keyword.equals(lastKeyword);
        lastKeyword = keyword;
        return result;

    }

    public static volatile ListScrollTracker instance;

    /**
     * Lazy double-checked singleton. The field is volatile, so other threads see a fully built
     * instance.
     */
    public static ListScrollTracker getInstance() {
        if (instance == null) {
            synchronized (ListScrollTracker.class) {
                if (instance == null) {
                    instance = new ListScrollTracker();
                }
            }
        }
        return instance;
    }
}
