// Stand-in for the maker's card view widget (a RelativeLayout with a rounded card background,
// served only as AAR): it lays out its children as a RelativeLayout and paints the card colour.
package com.baidu.searchbox.novel.common.ui.cardview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeCardView extends RelativeLayout {

    public RelativeCardView(Context context) {
        super(context);
    }

    public RelativeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardBackgroundColor(int color) {
        GradientDrawable card = new GradientDrawable();
        card.setColor(color);
        card.setCornerRadius(12f * getResources().getDisplayMetrics().density);
        setBackground(card);
    }
}
