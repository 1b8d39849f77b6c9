package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The chapter download list of one book (gid), opened from the book's detail page or the reader's
 * settings ("from").
 */
public class NovelDownloadListActivity extends Activity {
    public static final String TAG = "NovelDownloadListActivity";
    public static final String EXTRA_GID = "gid";
    public static final String EXTRA_FROM = "from";

    public String bookId;
    public String fromPage;

    public static void launch(Context context, String gid, String from) {
        Intent intent = new Intent(context, NovelDownloadListActivity.class);
        intent.putExtra(EXTRA_GID, gid);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getIntent().getStringExtra(EXTRA_GID);
        fromPage = getIntent().getStringExtra(EXTRA_FROM);
    }

    public String getBookId() {
        return bookId;
    }

    public String getFromPage() {
        return fromPage;
    }
}
