package com.baidu.searchbox.novel.shelf.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.novel.recyclerview.widget.RecyclerView;

/**
 * Holder for one shelf row; the row view itself does the binding.
 */
public class NovelViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public NovelViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }
}
