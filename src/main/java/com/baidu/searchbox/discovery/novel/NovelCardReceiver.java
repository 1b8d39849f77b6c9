package com.baidu.searchbox.discovery.novel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import novel.shelf.NovelStatUtils;
import novel.ui.CardUpdateTask;
import novelcore.NovelCardInfo;

/**
 * Told of a novel card's book ("card_info", "gid"); with "save" set the book goes on the shelf, off the
 * main thread.
 */
public class NovelCardReceiver extends BroadcastReceiver {
    public Context context;

    public static Context getReceiverContext(NovelCardReceiver receiver) {
        return receiver.context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();
        Serializable info = intent.getSerializableExtra("card_info");
        if (!(info instanceof NovelCardInfo)) {
            return;
        }
        NovelStatUtils.executeOnPool(new CardUpdateTask(this, intent.getBooleanExtra("save", false),
                (NovelCardInfo) info, intent.getLongExtra("gid", 0L)), "cardUpdate", 3);
    }
}
