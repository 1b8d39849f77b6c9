package novel.novel.reader.ui.danmu.util.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the danmu (reader comments flying over a page) of each chapter by their text offset and
 * shows the ones of the page on screen in its view.
 */
public class DanmuManager {
    public static DanmuManager instance;

    public final Context context;
    public final Map<String, List<Item>> chapters = new HashMap<>();
    public LinearLayout view;
    public final List<Item> showing = new ArrayList<>();

    public DanmuManager(Context context) {
        this.context = context;
    }

    public static synchronized DanmuManager getInstance(Context context) {
        if (instance == null) {
            instance = new DanmuManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public synchronized void put(String cid, List<Item> items) {
        chapters.put(cid, items);
    }

    public View show() {
        if (view == null) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
        }
        return view;
    }

    /**
     * Shows the danmu of chapter cid whose offset falls in [si, ei]; clearDanmu drops the ones on
     * screen first.
     */
    public synchronized void showPage(boolean clearDanmu, String cid, int si, int ei) {
        if (clearDanmu) {
            clear();
        }
        List<Item> items = chapters.get(cid);
        if (items == null) {
            return;
        }
        show();
        for (Item item : items) {
            if (item.offset >= si && item.offset <= ei && !showing.contains(item)) {
                showing.add(item);
                TextView text = new TextView(context);
                text.setText(item.text);
                text.setTextColor(Color.DKGRAY);
                view.addView(text);
            }
        }
    }

    public synchronized void clear() {
        showing.clear();
        if (view != null) {
            view.removeAllViews();
        }
    }

    public static class Item {
        public final int offset;
        public final String text;

        public Item(int offset, String text) {
            this.offset = offset;
            this.text = text;
        }
    }
}
