package app.novel.shelf;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup of the shelf's "more" menu: one row per entry, in order, each with its icon; a tap
 * tells the menu click listener.
 */
public class ActivityLifecycleListener {
    public final View anchor;
    public List<StoragePaths> menuItems = new ArrayList<>();
    public MenuItemClickListener menuClickListener;
    public PopupWindow popup;
    public LinearLayout content;

    public ActivityLifecycleListener(View anchor) {
        this.anchor = anchor;
        this.content = new LinearLayout(anchor.getContext());
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        this.popup.setOutsideTouchable(true);
    }

    public void show(int x, int y) {
        content.removeAllViews();
        for (final StoragePaths item : menuItems) {
            TextView row = new TextView(anchor.getContext());
            row.setText(item.title);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (item.iconRes != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuClickListener != null) {
                        menuClickListener.onItemClick(item);
                    }
                }
            });
            content.addView(row);
        }
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, x, y);
    }
}
