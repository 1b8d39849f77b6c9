package com.baidu.searchbox.novel.operate.litereader.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.recommend.model.RecommendItem;

/**
 * A recommended book inside the lite reader: cover, name and author, in day or night colours.
 */
public class BookRecommedView extends LinearLayout {
    public final NovelContainerImageView coverView;
    public final TextView nameView;
    public final TextView authorView;
    public String itemType;
    public boolean night;

    public BookRecommedView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        coverView = new NovelContainerImageView(context);
        addView(coverView, new LayoutParams(120, 160));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        authorView = new TextView(context);
        texts.addView(nameView);
        texts.addView(authorView);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyColors();
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setNight(boolean night) {
        this.night = night;
        applyColors();
    }

    public void bindItem(RecommendItem item) {
        if (item == null) {
            return;
        }
        nameView.setText(item.name);
        authorView.setText(item.author);
        coverView.setImageURI(item.image);
    }

    public void applyColors() {
        setBackgroundColor(night ? Color.parseColor("#1E1E1E") : Color.parseColor("#F5F1E8"));
        nameView.setTextColor(night ? Color.parseColor("#B0B0B0") : Color.parseColor("#222222"));
        authorView.setTextColor(night ? Color.parseColor("#808080") : Color.parseColor("#666666"));
    }
}
