package com.baidu.searchbox.story.piratedwebsite;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Tells the reader that the page it opened is a pirated site: "current_url" is the page,
 * "dialog_type" 0 the plain tip, 1 the tip for a book not on the shelf ("book_info_bundle").
 * A tap closes it.
 */
public class NovelPiratedDialogActivity extends Activity {
    public String currentUrl;
    public int dialogType;
    public boolean nightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUrl = getIntent().getStringExtra("current_url");
        dialogType = getIntent().getIntExtra("dialog_type", 0);
        nightMode = getIntent().getBooleanExtra("is_night_mode", false);
        TextView text = new TextView(this);
        text.setText(currentUrl);
        text.setTextColor(nightMode ? Color.LTGRAY : Color.DKGRAY);
        text.setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(text);
    }
}
