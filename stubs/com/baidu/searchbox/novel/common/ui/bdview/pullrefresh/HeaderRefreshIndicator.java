// Stand-in for the maker's pull-to-refresh header result indicator (UI library, not served): a text
// view showing the refresh result with an optional indicator drawable.
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class HeaderRefreshIndicator extends TextView {
    public HeaderRefreshIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * side 0 puts the drawable after the text, any other value before it; arrowPadding is the
     * padding on the drawable's side.
     */
    public void setIndicatorDrawable(Drawable drawable, int side, int drawablePadding, int arrowPadding) {
        if (side == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            setPadding(getPaddingLeft(), getPaddingTop(), arrowPadding, getPaddingBottom());
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            setPadding(arrowPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
        setCompoundDrawablePadding(drawablePadding);
    }

    /** Same as setIndicatorDrawable, under the name the shelf tab calls. */
    public void setIconDrawable(Drawable drawable, int side, int drawablePadding, int arrowPadding) {
        setIndicatorDrawable(drawable, side, drawablePadding, arrowPadding);
    }
}
