package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import recommend.NovelItem;
import ttsui.AdListView;

/**
 * The recommended books of the read-aloud panel: a "换一换" (show others) button and one row per
 * book. Taps go to the presenter set with setPresenter.
 */
public class VoicePlayerAdView extends LinearLayout implements AdListView {
    public final TextView refreshView;
    public final LinearLayout listView;
    public b_2 presenter;
    public boolean loading;

    public VoicePlayerAdView(Context context) {
        this(context, null);
    }

    public VoicePlayerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshView = new TextView(context);
        refreshView.setText("\u6362\u4e00\u6362");
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.a();
                }
            }
        });
        listView = new LinearLayout(context);
        listView.setOrientation(VERTICAL);
        addView(refreshView);
        addView(listView);
    }

    public void setPresenter(b_2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loading = true;
        listView.removeAllViews();
    }

    @Override
    public void showAds(List list) {
        loading = false;
        listView.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Object entry = list.get(i);
            TextView row = new TextView(getContext());
            row.setText(entry instanceof NovelItem ? ((NovelItem) entry).title : String.valueOf(entry));
            final int index = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.b(index);
                    }
                }
            });
            listView.addView(row);
        }
    }

    /**
     * Told of the panel's taps: a() for "show others", b(index) for a book.
     */
    public interface b_2 {
        void a();

        void b(int index);
    }
}
