/*
 * Card shown at the end of a chapter that displays the chapter's comment count or a prompt, with a
 * label on the right, and colours its background to match the reader theme. The overrides of
 * BaseNovelCustomView supply the layout, find the child views, set the card's click listener to
 * ChapterEndCommentClickListener and subscribe ChapterEndCommentEventHandler for NovelEmptyHolder
 * events. updateComment renders a ContentRequest and stores its key in commentKey. Each attach to
 * a window subscribes again, and each detach releases commentCallback and unregisters the view
 * from the EventBus.
 */
package com.baidu.searchbox.novel.hudong.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.novel.offline.NovelEmptyHolder;
import app.book.ReaderManager;
import app.ui.util.CommonUtils;

import comment.CommentCallback;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import listener.ChapterEndCommentClickListener;
import listener.ChapterEndCommentEventHandler;

import java.math.RoundingMode;
import java.text.NumberFormat;

import content.ContentRequest;

import novel.shelf.NovelStatUtils;

import novel.ui.NovelLogger;

import util.StringUtils;

import runtime.AppContext;

import event.EventBus;

public class NovelChapterEndCommentView extends BaseNovelCustomView {
    public RelativeCardView cardView;
    /**
     * Released on detach when non-null.
     */
    public CommentCallback commentCallback;
    /**
     * Key of the last rendered ContentRequest; left unchanged when updateComment receives null.
     */
    public String commentKey;
    public ImageView iconView;
    public TextView midText;
    public TextView rightText;
    public ImageView arrowView;

    public NovelChapterEndCommentView(Context context) {
        super(context, null);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean isCommentable() {
        return false;
    }

    @Override
    public void registerEvents() {
        NovelStatUtils.subscribe(this, NovelEmptyHolder.class, new ChapterEndCommentEventHandler(this));
    }

    @Override
    public void bindClickListener() {
        RelativeCardView relativeCardView = this.cardView;
        if (relativeCardView != null) {
            // Only the card is clickable, and if the layout lacks rcv_root_view the view gets no
            // click listener at all.
            relativeCardView.setOnClickListener(new ChapterEndCommentClickListener(this));
        }
    }

    @Override
    public void initViews() {
        // Any of these lookups returns null if the inflated layout lacks the id, which is why
        // applyTheme and setCommentData check every field first.
        this.cardView = (RelativeCardView) findViewById(R.id.rcv_root_view);
        this.iconView = (ImageView) findViewById(R.id.iv_icon);
        this.midText = (TextView) findViewById(R.id.tv_mid_text);
        this.rightText = (TextView) findViewById(R.id.tv_right_text);
        this.arrowView = (ImageView) findViewById(R.id.iv_right_arrow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_chapter_end_comment;
    }

    @Override
    public void applyTheme() {
        RelativeCardView relativeCardView = this.cardView;
        if (relativeCardView != null) {
            // The card colour follows the reader theme through getBgColorByCurrentTheme instead of
            // a colour resource.
            relativeCardView.setCardBackgroundColor(getBgColorByCurrentTheme());
        }
        ImageView imageView = this.iconView;
        if (imageView != null) {
            imageView.setImageDrawable(CommonUtils.getDrawableByResId(R.drawable.novel_chapter_end_comment_icon));
        }
        TextView textView = this.midText;
        if (textView != null) {
            textView.setTextColor(CommonUtils.getColorByResId(R.color.GC1));
        }
        TextView textView2 = this.rightText;
        if (textView2 != null) {
            textView2.setTextColor(CommonUtils.getColorByResId(R.color.GC4));
        }
        ImageView imageView2 = this.arrowView;
        if (imageView2 != null) {
            imageView2.setImageDrawable(CommonUtils.getDrawableByResId(R.drawable.novel_chapter_end_comment_arrow_right));
        }
    }

    public void updateComment(ContentRequest request) {
        setCommentData(request);
    }

    // maps the reader theme name to the card background color
    private int getBgColorByCurrentTheme() {
        String newTheme;
        try {
            // The theme name comes from a plugin call. An empty name, a name not listed below, or
            // any exception (a non-String result failing the cast included) falls back to
            // -1381654, the same value returned for "simple".
            String str = (String) ReaderManager.getInstance(AppContext.get()).invokePluginMethod("getReaderTheme");
            newTheme = str;
            if (TextUtils.isEmpty(str)) {
                return -1381654;
            }
            // The first switch maps each name to an index and the second maps that index to a
            // colour int; 65535 matches no case, so unknown names reach the default.
            char c = 65535;
            switch (newTheme) {
                case "parchment":
                    c = 3;
                    break;
                case "defaultDark":
                    c = 0;
                    break;
                case "simple":
                    c = 1;
                    break;
                case "gray":
                    c = 2;
                    break;
                case "eye_friendly":
                    c = 5;
                    break;
                case "darkyellow":
                    c = 4;
                    break;
                case "memory":
                    c = 6;
                    break;
                default:
                    break;
            }
            switch (c) {
                case 0:
                    return -15461356;
                case 1:
                    return -1381654;
                case 2:
                    return -3947581;
                case 3:
                    return -1187642;
                case 4:
                    return -2114932;
                case 5:
                    return -4072513;
                case 6:
                    return -1847344;
                default:
                    return -1381654;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1381654;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Any exception from unregistering is only logged, so the subscribe below still runs
            // on every attach.
            EventBus.getInstance().unregister(this);
        } catch (Exception e) {
            NovelLogger.log(e.toString());
        }
        NovelStatUtils.subscribe(this, NovelEmptyHolder.class, new ChapterEndCommentEventHandler(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CommentCallback callback = this.commentCallback;
        if (callback != null) {
            // The callback is released but the field keeps it; onAttachedToWindow subscribes to
            // events again on reattach but sets no new callback.
            callback.release();
        }
        EventBus.getInstance().unregister(this);
    }

    private void setCommentData(ContentRequest request) {
        int commentCount = 0;
        String str = null;
        if (request != null) {
            commentCount = request.count;
            str = request.text;
            this.commentKey = request.key;
        }
        TextView textView = this.midText;
        if (textView != null) {
            // A count of zero or less shows the request's text, or the first-comment prompt when
            // that text is empty or there is no request.
            if (commentCount <= 0) {
                if (TextUtils.isEmpty(str)) {
                    str = "快来占领本章首评";
                }
            } else if (commentCount <= 9999) {
                str = StringUtils.concat("本章评论·", commentCount);
            } else {
                // Above 9999 the count is shown in units of 10000 with at most one decimal,
                // rounded half up, followed by the unit character: 12345 gives 1.2345, shown as
                // 1.2; 12500 gives 1.25, shown as 1.3. Separators follow the default locale.
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                str = StringUtils.newBuilder("本章评论·").append(numberFormat.format(((double) commentCount) / 10000.0d)).append("万").toString();
            }
            textView.setText(str);
        }
        TextView textView2 = this.rightText;
        if (textView2 != null) {
            // Only a count of exactly zero gets the first label; any other count, negatives
            // included, gets the second.
            textView2.setText(commentCount == 0 ? "抢沙发" : "全部评论");
        }
    }
}
