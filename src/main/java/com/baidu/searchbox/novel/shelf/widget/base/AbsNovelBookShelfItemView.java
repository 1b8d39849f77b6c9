package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.shelf.NovelBookShelfManager;
import holder.ShelfItemHolderView;
import novel.ui.NovelBookShelfItemInfo;
import welberix.ShelfItem;

/**
 * A book row: cover, title, author, state, update info, download progress, the "recommended"
 * badge and the edit checkbox. The linear and grid rows only arrange these views.
 */
public abstract class AbsNovelBookShelfItemView extends NovelBaseShelfItemView implements ShelfItemHolderView {
    public ImageView coverView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView stateView;
    public TextView updateInfoView;
    public TextView badgeView;
    public ProgressBar progressBar;
    public float editProgress = 1f;

    public AbsNovelBookShelfItemView(Context context) {
        super(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        coverView.setImageResource(R.drawable.novel_book_shelf_bookitem_placeholder_backgroud);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        subTitleView = new TextView(context);
        subTitleView.setSingleLine(true);
        stateView = new TextView(context);
        updateInfoView = new TextView(context);
        badgeView = new TextView(context);
        badgeView.setVisibility(View.GONE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setVisibility(View.GONE);
    }

    public NovelBookShelfItemInfo getBook() {
        return data instanceof NovelBookShelfItemInfo ? (NovelBookShelfItemInfo) data : null;
    }

    public long getGid() {
        NovelBookShelfItemInfo book = getBook();
        return book != null ? book.gid : -1L;
    }

    @Override
    public void resetView() {
        super.resetView();
        titleView.setText(null);
        subTitleView.setText(null);
        stateView.setText(null);
        updateInfoView.setText(null);
        badgeView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
    }

    @Override
    public void setData(ShelfItem item) {
        super.setData(item);
        if (item instanceof NovelBookShelfItemInfo) {
            NovelBookShelfItemInfo book = (NovelBookShelfItemInfo) item;
            String title = !TextUtils.isEmpty(book.itemTitle) ? book.itemTitle : book.title;
            titleView.setText(title);
            subTitleView.setText(!TextUtils.isEmpty(book.itemSubTitle) ? book.itemSubTitle : book.author);
            stateView.setText(!TextUtils.isEmpty(book.progressText) ? book.progressText : book.itemState);
            updateInfoView.setText(!TextUtils.isEmpty(book.progressInfo) ? book.progressInfo : book.itemUpdateInfo);
            if (book.downloadStatus != 0 && book.downloadProgress > 0 && book.downloadProgress < 100) {
                setProgress(book.downloadProgress);
            }
        }
    }

    @Override
    public void refreshView() {
        badgeView.setVisibility(isRecommendItem() && !inEditState ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        setSelected(isCheckBoxSelected());
        invalidate();
    }

    @Override
    public boolean isRecommendItem() {
        NovelBookShelfItemInfo book = getBook();
        return book != null && NovelBookShelfManager.getInstance().isRecommended(book.gid);
    }

    @Override
    public void clearBadge() {
        badgeView.setVisibility(View.GONE);
    }

    public void setItemState(String state) {
        stateView.setText(state);
    }

    public void setItemUpdateInfo(String info) {
        updateInfoView.setText(info);
    }

    public void setProgress(int percent) {
        progressBar.setVisibility(percent >= 0 && percent < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(percent);
    }

    /** Download status 0 shows the book as ready; other states keep the progress bar. */
    public void updateDownloadState(int status, int downloadState) {
        NovelBookShelfItemInfo book = getBook();
        if (book != null) {
            book.downloadStatus = status;
        }
        if (status == 0) {
            progressBar.setVisibility(View.GONE);
        }
        refreshView();
    }

    /** Fades the checkbox in while the edit animation runs (0 to 1). */
    public void setEditProgress(float progress) {
        this.editProgress = progress;
        checkBox.setAlpha(progress);
    }
}
