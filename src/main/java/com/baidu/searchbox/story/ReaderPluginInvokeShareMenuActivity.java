package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opens the system share menu for the book text the reader passes in "share_book_info", then
 * closes.
 */
public class ReaderPluginInvokeShareMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent() == null ? null : getIntent().getStringExtra("share_book_info");
        if (!TextUtils.isEmpty(text)) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            try {
                startActivity(Intent.createChooser(send, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
