/*
 * Comment entry card for the pay-preview page: it shows the chapter's comment count on a card with
 * fixed resource colours, and a click anywhere on the view goes to PayPreviewCommentClickListener.
 * bindComment stores the callback, records a show statistic, and either renders the given
 * ContentRequest or, when the request or its key is missing, asks the callback to request a
 * comment for this view. updateComment renders a later result. The request key is kept in
 * commentText, and the callback is released when the view is detached from its window.
 */
package com.baidu.searchbox.novel.hudong.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.CommonUtils;

import comment.CommentCallback;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import listener.PayPreviewCommentClickListener;

import java.math.RoundingMode;
import java.text.NumberFormat;

import content.ContentRequest;

import novel.shelf.NovelStatUtils;

import util.StringUtils;

public class NovelPayPreviewCommentView extends BaseNovelCustomView {
    public RelativeCardView cardView;
    public CommentCallback commentCallback;
    public String commentText;
    public ImageView iconView;
    public TextView textView;

    public NovelPayPreviewCommentView(Context context) {
        super(context, null);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean isCommentable() {
        return true;
    }

    @Override
    public void registerEvents() {
    }

    @Override
    public void bindClickListener() {
        // The listener is set on the whole view, not only on the card as in the chapter-end card.
        setOnClickListener(new PayPreviewCommentClickListener(this));
    }

    @Override
    public void initViews() {
        this.cardView = (RelativeCardView) findViewById(R.id.rcv_root_view);
        this.iconView = (ImageView) findViewById(R.id.iv_icon);
        this.textView = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_pay_preview_comment;
    }

    @Override
    public void applyTheme() {
        RelativeCardView relativeCardView = this.cardView;
        if (relativeCardView != null) {
            relativeCardView.setCardBackgroundColor(CommonUtils.getColorByResId(R.color.NC215));
        }
        ImageView imageView = this.iconView;
        if (imageView != null) {
            imageView.setImageDrawable(CommonUtils.getDrawableByResId(R.drawable.novel_pay_preview_comment_icon));
        }
        TextView textView2 = this.textView;
        if (textView2 != null) {
            textView2.setTextColor(CommonUtils.getColorByResId(R.color.NC1));
        }
    }

    public void bindComment(ContentRequest request, CommentCallback callback) {
        this.commentCallback = callback;
        if (callback != null) {
            // The statistic is recorded whenever a callback is given, before the request is
            // checked.
            NovelStatUtils.statEvent("novel", "show", "readpage", "chapterscomment", null);
        }
        if (request == null || TextUtils.isEmpty(request.key)) {
            if (callback != null) {
                // Without a usable key nothing is rendered and the text is left as it was; with no
                // callback either, the call only stores null in commentCallback.
                callback.requestComment(this);
            }
            return;
        }
        setCommentData(request);
    }

    public void updateComment(ContentRequest request) {
        setCommentData(request);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CommentCallback callback = this.commentCallback;
        if (callback != null) {
            // No event-bus unregistration is needed here because registerEvents subscribes to
            // nothing.
            callback.release();
        }
    }

    private void setCommentData(ContentRequest request) {
        String str;
        int commentCount = 0;
        if (request != null) {
            commentCount = request.count;
            // commentText receives the request key; request.text is never shown by this view.
            this.commentText = request.key;
        }
        TextView textView2 = this.textView;
        if (textView2 != null) {
            // Zero or negative counts show the bare prefix label, 1 to 9999 append the exact
            // count, and larger counts use units of 10000 with one decimal rounded half up: 25000
            // gives 2.5 followed by the unit character.
            if (commentCount <= 0) {
                str = "本章评论";
            } else if (commentCount <= 9999) {
                str = StringUtils.concat("本章评论·", commentCount);
            } else {
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                str = StringUtils.newBuilder("本章评论·").append(numberFormat.format(((double) commentCount) / 10000.0d)).append("万").toString();
            }
            textView2.setText(str);
        }
    }
}
