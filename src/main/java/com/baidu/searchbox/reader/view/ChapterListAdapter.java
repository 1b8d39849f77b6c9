package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.book.ChapterItem;
import app.reader.menu.ChapterListUpdater;
import model.ChapterList;

/**
 * The catalog's chapter rows, in ascending or descending order; the current chapter is drawn in
 * its own colour, a chapter that isn't free shows a mark.
 */
public class ChapterListAdapter extends BaseAdapter {
    public final Context context;
    public List<ChapterItem> data = new ArrayList<>();
    public boolean ascending = true;
    public int currentIndex = -1;
    public int selectorRes;
    public int textColor;
    public int currentColor;
    public int markColor;
    public int dividerColor;
    public int secondaryColor;

    public ChapterListAdapter(Context context) {
        this.context = context;
    }

    public static List<ChapterItem> getData(ChapterListAdapter adapter) {
        return adapter.data;
    }

    public static void setData(ChapterListAdapter adapter, List<ChapterItem> data) {
        adapter.data = data;
    }

    /** Shows the chapters of the list (none for null). */
    public void g(ChapterList list) {
        new ChapterListUpdater(this, list).run();
    }

    public void h(boolean ascending) {
        this.ascending = ascending;
    }

    public void m(int selectorRes) {
        this.selectorRes = selectorRes;
    }

    /** The chapter being read, by its index in reading order. */
    public void n(int index) {
        currentIndex = index;
    }

    public void o(int color) {
        textColor = color;
    }

    public void p(int color) {
        currentColor = color;
    }

    public void q(int color) {
        markColor = color;
    }

    public void r(int color) {
        dividerColor = color;
    }

    public void s(int color) {
        secondaryColor = color;
    }

    /** The index in reading order of the row at position. */
    public int toChapterIndex(int position) {
        return ascending ? position : data.size() - 1 - position;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ChapterItem getItem(int position) {
        int index = toChapterIndex(position);
        return index >= 0 && index < getCount() ? data.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return toChapterIndex(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.novel_chapter_list_item, parent, false);
        }
        if (selectorRes != 0) {
            view.setBackgroundResource(selectorRes);
        }
        ChapterItem item = getItem(position);
        TextView name = (TextView) view.findViewById(R.id.chapter_name);
        TextView free = (TextView) view.findViewById(R.id.chapter_free);
        name.setText(item != null ? item.title : "");
        name.setTextColor(toChapterIndex(position) == currentIndex ? currentColor : textColor);
        boolean paid = item != null && item.free != null && !"1".equals(item.free) && !"true".equalsIgnoreCase(item.free);
        free.setVisibility(paid ? View.VISIBLE : View.GONE);
        free.setTextColor(markColor);
        return view;
    }
}
