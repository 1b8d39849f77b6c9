/*
 * Feeds a chapter catalogue into a list view, one row per CatalogItem, and can show the list
 * reversed without reordering the backing list. getView maps each row position to a data index,
 * then bindView fills the recycled row through its ViewHolder. It picks tag text and colours from
 * the chapter's public status, the two tag flags and the selected index. Row clicks go through one
 * ItemClickProxy that looks up clickListener at click time, so the listener may be set after rows
 * are bound; each row view carries its data index for that listener to read.
 */
package com.baidu.searchbox.discovery.novel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.novel.offline.NovelUtility;

import app.chapter.CatalogItem;

import app.ui.util.CommonUtils;

public class DetailChapterAdapter extends BaseAdapter {

    /**
     * One shared listener for every row; it forwards to clickListener only when that is non-null.
     */
    public final ItemClickProxy clickProxy = new ItemClickProxy();

    public Context context = null;
    public LayoutInflater inflater = null;
    /**
     * Replaced by reference in setChapters; getCount and every lookup read it directly, so it must
     * not be null.
     */
    public List<CatalogItem> chapters = null;
    /**
     * Compared in bindView with the data index, not the row position, so with ascending false it
     * must name a chapter by its place in chapters.
     */
    public int selectedPosition = 0;
    public View.OnClickListener clickListener;
    /** 是否为正序 */
    public boolean ascending = true;
    public boolean showFreeTag = false;
    /** 章节免费时是否显示免费标签 */
    public boolean showPurchasedTag = false;

    public DetailChapterAdapter(Context context) {
        this.context = context;
        this.chapters = new ArrayList<CatalogItem>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setChapters(List<CatalogItem> chapters) {
        this.chapters = chapters;
    }

    public void setShowFreeTag(boolean showFreeTag) {
        this.showFreeTag = showFreeTag;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int getCount() {
        return this.chapters.size();
    }

    @Override
    public Object getItem(int position) {
        // Reverses the order when descending: with 10 chapters, row 0 returns chapters.get(9) and
        // row 9 returns chapters.get(0).
        int index = ascending ? position : getCount() - position - 1;
        return chapters.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the mapped data index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.novel_chapter_list_item,
                    parent, false);
            ViewHolder holder = new ViewHolder();
            holder.chapterNameView = (TextView) convertView
                    .findViewById(R.id.chapter_name);
            holder.freeView = (TextView) convertView
                    .findViewById(R.id.chapter_free);
            holder.offlineView = (TextView) convertView
                    .findViewById(R.id.chapter_offline);
            // The offline label is hidden once here; bindView sets its text and colour but never
            // makes it visible.
            holder.offlineView.setVisibility(View.GONE);
            convertView.setTag(holder);
        }

        // Same mapping as getItem, so bindView receives an index into chapters rather than a row
        // number.
        int index = ascending ? position : getCount() - position - 1;

        // 数据填充
        bindView(index, convertView);
        return convertView;
    }

    @SuppressLint("PrivateResource")
    public final void bindView(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        CatalogItem chapter = this.chapters.get(position);
        String title = chapter.getTitle();
        // A null or empty title shows as blank; a title over 19 characters keeps its first 19,
        // trimmed, plus "...", so a 25-character title shows at most 22 characters.
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else if (title.length() > 19) {
            title = title.substring(0, 19).trim() + "...";
        }
        holder.chapterNameView.setText(title);
        Resources res = this.context.getResources();

        int titleColor = CommonUtils.getColorByResId(R.color.GC5);
        int normalColor = CommonUtils.getColorByResId(R.color.GC1);
        int selectColor = CommonUtils.getColorByResId(R.color.NC1);

        int publicStatus = chapter.getPublicStatus();
        // Status 2 or 3 overrides both tag flags: the row always shows the 已下架 text in titleColor.
        if (publicStatus == 2 || publicStatus == 3) {
            holder.chapterNameView.setTextColor(titleColor);
            holder.freeView.setTextColor(titleColor);
            holder.freeView.setText("已下架");
            holder.freeView.setVisibility(View.VISIBLE);
        } else {
            holder.chapterNameView.setTextColor(normalColor);
            holder.freeView.setTextColor(selectColor);
            // showPurchasedTag only decides visibility from isFree; text is set here only when
            // showFreeTag is on.
            if (showPurchasedTag && chapter.isFree()) {
                holder.freeView.setVisibility(View.VISIBLE);
            } else {
                holder.freeView.setVisibility(View.GONE);
            }
            // Checked after the purchased-tag step, so when on it forces the tag visible and picks
            // the free or limited-free string from isFree.
            if (showFreeTag) {
                holder.freeView.setVisibility(View.VISIBLE);
                holder.freeView.setText(context.getString(chapter.isFree() ? R.string.novel_chapter_free : R.string.novel_chapter_limit_free));
            }
        }

        boolean offlined = NovelUtility.matchesChapterKey(chapter);
        holder.offlineView.setText(offlined ? R.string.novel_chapter_offline : R.string.novel_chapter_unoffline);

        // Stores the data index on the row so the listener behind clickProxy can tell which
        // chapter was tapped.
        view.setTag(R.id.novel_list_view_position, position);
        view.setOnClickListener(clickProxy);

        // Runs after the status branch so the selected chapter always gets selectColor; other rows
        // get the status colour again.
        if (position == selectedPosition) {
            holder.chapterNameView.setTextColor(selectColor);
        } else {
            holder.chapterNameView.setTextColor(publicStatus == 2 || publicStatus == 3 ? titleColor : normalColor);
        }
        holder.offlineView.setTextColor(titleColor);
        view.setBackground(res.getDrawable(R.drawable.novel_chapter_list_item_selector));

    }

    /**
     * Attached to the row with setTag at inflation; bindView assumes every view passed to it
     * carries one.
     */
    public static class ViewHolder {
        public TextView chapterNameView;
        public TextView freeView;
        /** 离线 */
        public TextView offlineView;
    }

    public void setShowPurchasedTag(boolean showPurchasedTag) {
        this.showPurchasedTag = showPurchasedTag;
    }

    /**
     * Read on every click by ItemClickProxy, so whichever listener is current at that moment is
     * used.
     */
    public static View.OnClickListener getClickListener(DetailChapterAdapter adapter) {
        return adapter.clickListener;
    }

    public class ItemClickProxy implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (getClickListener(DetailChapterAdapter.this) != null) {
                getClickListener(DetailChapterAdapter.this).onClick(view);
            }
        }

    }

}
