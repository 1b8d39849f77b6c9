/*
 * Replaces the chapter adapter's data in place with the given chapter list's items, then notifies
 * the adapter.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.ChapterListAdapter;

import java.util.ArrayList;

import model.ChapterList;

public class ChapterListUpdater implements Runnable {

    public final ChapterListAdapter adapter;
    public final ChapterList data;

    public ChapterListUpdater(ChapterListAdapter adapter, ChapterList data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void run() {
        // 防止 null
        if (ChapterListAdapter.getData(adapter) == null) {
            // Creating the list here lets the clear and addAll below run on a non-null list; when
            // data or its items are null the adapter ends up empty but is still refreshed.
            ChapterListAdapter.setData(adapter, new ArrayList<>());
        }

        // 清空旧数据
        ChapterListAdapter.getData(adapter).clear();

        // 添加新数据
        if (data != null && data.items != null) {
            ChapterListAdapter.getData(adapter).addAll(data.items);
        }

        // 通知刷新
        adapter.notifyDataSetChanged();
    }
}
