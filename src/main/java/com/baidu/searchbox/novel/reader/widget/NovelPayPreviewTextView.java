package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.shelf.ui.PayPreviewLayoutListener;
import content.ContentRequest;

/**
 * Preview text of a paid chapter: at most 7 lines until the first layout fits the line count to
 * the height the view gets.
 */
public class NovelPayPreviewTextView extends FrameLayout {
    private final TextView mContentView;
    private int mMaxLines = 7;
    private String mCid;
    private ContentRequest mContentRequest;

    public NovelPayPreviewTextView(Context context) {
        this(context, null);
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentView = new TextView(context);
        mContentView.setMaxLines(mMaxLines);
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentTextSize(int unit, float size) {
        mContentView.setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        mContentView.setTextColor(color);
    }

    public void setText(CharSequence text) {
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new PayPreviewLayoutListener(this, text));
        mContentView.setText(text);
    }

    public void bindContent(String cid, ContentRequest request) {
        mCid = cid;
        mContentRequest = request;
    }

    public static TextView getContentView(NovelPayPreviewTextView view) {
        return view.mContentView;
    }

    public static int getMaxLines(NovelPayPreviewTextView view) {
        return view.mMaxLines;
    }

    public static void setMaxLines(NovelPayPreviewTextView view, int lines) {
        view.mMaxLines = lines;
        view.mContentView.setMaxLines(lines);
    }

    public static void setContentText(NovelPayPreviewTextView view, CharSequence text) {
        view.mContentView.setText(text);
    }
}
