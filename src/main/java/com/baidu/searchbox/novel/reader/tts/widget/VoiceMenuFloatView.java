package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.book.BookInfo;
import app.novel.offline.ReaderDataManager;
import novel.reader.voice.OpenVoicePlayerCallback;
import voice.VoiceController;

/**
 * The small floating read-aloud control over the reader; it shows whether voice is playing.
 */
public class VoiceMenuFloatView extends FrameLayout {
    public final TextView stateView;

    public VoiceMenuFloatView(Context context) {
        super(context);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.WHITE);
        stateView.setBackgroundColor(0xCC333333);
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap opens the voice player on the reader's book, once the voice models are ready.
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BookInfo book = ReaderDataManager.getInstance().chapter;
                if (book != null) {
                    new OpenVoicePlayerCallback(true, book).onResult(Boolean.TRUE);
                }
            }
        });
        refresh();
    }

    public void refresh() {
        stateView.setText(VoiceController.getInstance().isActive()
                ? R.string.novel_voice_menu_playing : R.string.novel_voice_menu_listen);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }
}
