// Stand-in for the maker's UI library action bar (com.baidu.searchbox.ui.BdActionBar, served only
// as an AAR): a row with a back zone, a second left button and a title.
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BdActionBar extends LinearLayout {
    public enum TitleTemplate {
        BALCK_TITLE_TEMPLATE,
        WHITE_TITLE_TEMPLATE
    }

    public final TextView leftZone;
    public final TextView leftSecondView;
    public final TextView titleView;

    public BdActionBar(Context context) {
        this(context, null);
    }

    public BdActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftZone = new TextView(context);
        leftZone.setText("<");
        leftSecondView = new TextView(context);
        leftSecondView.setText("\u2302");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(leftZone);
        addView(leftSecondView);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setLeftZonesVisibility(int visibility) {
        leftZone.setVisibility(visibility);
        leftSecondView.setVisibility(visibility);
    }

    public void setLeftZoneOnClickListener(View.OnClickListener listener) {
        leftZone.setOnClickListener(listener);
    }

    public void setLeftSecondViewClickListener(View.OnClickListener listener) {
        leftSecondView.setOnClickListener(listener);
    }
}
