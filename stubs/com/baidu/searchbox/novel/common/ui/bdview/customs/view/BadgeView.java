// Stand-in for the maker's common UI badge view (served only as an AAR): a small TextView that
// shows a count or a dot and attaches itself next to a target view inside a RelativeLayout.
package com.baidu.searchbox.novel.common.ui.bdview.customs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    public enum BadgeType { DOT, SMALL_TEXT, BIG_TEXT }

    public enum BadgeStyle { ICON_SMALL_TXT_NORMAL, ICON_BIG_TXT_NORMAL, DOT_NORMAL }

    public enum Type { DOT, SMALL_TEXT, BIG_TEXT }

    public BadgeType badgeType = BadgeType.DOT;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public BadgeView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(9f);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FFF43531"));
        bg.setCornerRadius(100f);
        setBackground(bg);
    }

    public void setType(BadgeType type) {
        badgeType = type;
        if (type == BadgeType.DOT) {
            setText("");
        }
    }

    public void setType(Type type) {
        setType(BadgeType.valueOf(type.name()));
    }

    public void setBadgeCount(String count) {
        setText(badgeType == BadgeType.DOT ? "" : count);
        setVisibility(View.VISIBLE);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    /**
     * Puts the badge over the top-right corner of target, inside parent; a target without an id
     * gets one so the badge can be placed relative to it.
     */
    public void attach(View target, RelativeLayout parent, BadgeStyle style) {
        if (target == null || parent == null) {
            return;
        }
        if (target.getId() == View.NO_ID) {
            target.setId(View.generateViewId());
        }
        if (getParent() != null) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_TOP, target.getId());
        lp.addRule(RelativeLayout.ALIGN_RIGHT, target.getId());
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        parent.addView(this, lp);
    }
}
