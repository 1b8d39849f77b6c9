// Stand-in for the lite reader's text page view (reader AAR): it makes the page canvas a chapter is
// laid out on, the size of the screen.
package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import view.PageCanvas;

public class TextPageView {

    public static PageCanvas createPageConfig(Canvas canvas, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new PageCanvas(canvas, metrics.widthPixels, metrics.heightPixels);
    }

    public static PageCanvas b(Canvas canvas, Context context) {
        return createPageConfig(canvas, context);
    }
}
