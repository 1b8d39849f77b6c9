package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.chapter.ActivityWelfare;
import app.chapter.UserRelatedWelfare;
import app.chapter.WelfareInfo;
import refresh.ShelfRefreshView;

/**
 * The head of the shelf list: the sign-in line and the activity line of the welfare config. It
 * also sits in the empty-shelf view (inflated there), and sizes the header background image to
 * its own height.
 */
public class NovelShelfListHeadView extends LinearLayout {
    public NovelContainerImageView headerBg;
    public ShelfRefreshView refreshView;
    public String page;
    public TextView signView;
    public TextView activityView;
    public WelfareInfo welfare;
    public OnAreaClickListener areaClickListener;
    public int scrollOffset;

    public NovelShelfListHeadView(Context context, NovelContainerImageView headerBg, ShelfRefreshView refreshView, String page) {
        super(context);
        this.headerBg = headerBg;
        this.refreshView = refreshView;
        this.page = page;
        init(context);
    }

    public NovelShelfListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(VERTICAL);
        signView = new TextView(context);
        activityView = new TextView(context);
        addView(signView);
        addView(activityView);
        signView.setVisibility(View.GONE);
        activityView.setVisibility(View.GONE);
    }

    /** Marks the shelf tab as the receiver of this head's area clicks. */
    public interface OnAreaClickListener {
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.areaClickListener = listener;
    }

    /** Shows the sign-in state and the activity text of the welfare config. */
    public void updateWelfare(WelfareInfo welfare, boolean refreshed) {
        if (welfare == null) {
            return;
        }
        this.welfare = welfare;
        UserRelatedWelfare user = welfare.userRelated;
        if (user != null) {
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(user.firstInfoTime)) {
                text.append(user.firstInfoTime);
            }
            if (!TextUtils.isEmpty(user.firstInfoSuffix)) {
                text.append(user.firstInfoSuffix);
            }
            if (!TextUtils.isEmpty(user.secondInfo)) {
                text.append(' ').append(user.secondInfo);
            }
            if (!TextUtils.isEmpty(user.buttonText)) {
                text.append(' ').append(user.buttonText);
            }
            signView.setText(text.toString());
            signView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            signView.setVisibility(View.GONE);
        }
        ActivityWelfare act = welfare.actData;
        if (act != null && !TextUtils.isEmpty(act.userText)) {
            activityView.setText(act.userText);
            activityView.setVisibility(View.VISIBLE);
        } else {
            activityView.setVisibility(View.GONE);
        }
        fitHeaderBackground();
    }

    public void refreshTheme() {
        invalidate();
    }

    /** A pull past the top moves the head down by offset px. */
    public void setScrollOffset(int offset) {
        this.scrollOffset = offset;
        setTranslationY(offset);
    }

    public final void fitHeaderBackground() {
        if (headerBg != null && headerBg.getLayoutParams() != null) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerBg.getLayoutParams().height = getMeasuredHeight();
            headerBg.requestLayout();
        }
    }
}
