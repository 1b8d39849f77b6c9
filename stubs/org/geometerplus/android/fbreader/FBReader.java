// Stand-in for the e-book engine's reader activity (org.geometerplus.android.fbreader.FBReader, from
// the reader AAR): shows the page view, keeps the book_info it was opened with and whether its menu shows.
package org.geometerplus.android.fbreader;

import android.os.Bundle;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.book.BookInfo;
import base.core.ui.activity.ZLActivity;

public class FBReader extends ZLActivity {
    public ZLAndroidWidget widget;
    public BookInfo bookInfo;
    public boolean menuShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent() != null ? getIntent().getSerializableExtra("book_info") : null;
        if (extra instanceof BookInfo) {
            bookInfo = (BookInfo) extra;
        }
        widget = new ZLAndroidWidget(this);
        setContentView(widget);
    }

    /** Whether the reader menu shows. */
    public boolean p2() {
        return menuShowing;
    }

    /** Hides the reader menu. */
    public void j2() {
        menuShowing = false;
    }

    /** Redraws the page. */
    public void k2() {
        if (widget != null) {
            widget.postInvalidate();
        }
    }

    /** Redraws the page after the reader's state changed. */
    public void A0() {
        k2();
    }
}
