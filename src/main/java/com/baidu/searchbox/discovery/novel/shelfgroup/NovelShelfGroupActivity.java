package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.novel.recyclerview.widget.LinearLayoutManager;
import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.chapter.BaseModel;
import app.chapter.BookRecord;
import app.chapter.OnlineBook;
import app.novel.offline.ReaderDataManager;
import app.novel.shelf.NovelBookShelfManager;
import app.shelf.DbManager;
import app.shelf.adapter.ShelfDelegateAdapter;
import app.shelf.adapter.linear.LinearBookShelfAdapter;
import app.ui.util.ToastUtils;
import com.example.novelaarmerge.R;
import download.NameCodec;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelBookShelfItemInfo;
import novel.util.ClickThrottle;
import app.book.BookInfo;
import welberix.FinishActivityRunnable;
import welberix.GroupActivityClickListener;
import welberix.ShelfItem;
import welberix.WelbeRixItem;

/**
 * One shelf group: its name, an "edit" entry and its books; a tap on a book opens it. A group
 * that no longer exists closes the screen.
 */
public class NovelShelfGroupActivity extends Activity implements NovelBaseShelfItemView.ItemClickListener {
    public String groupId;
    public String groupName;
    public TextView titleView;
    public TextView editView;
    public RecyclerView recyclerView;
    public ShelfDelegateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
        groupName = intent.getStringExtra("group_name");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(this);
        titleView.setText(groupName);
        editView = new TextView(this);
        editView.setText(R.string.novel_shelf_group_edit);
        editView.setOnClickListener(new GroupActivityClickListener(this));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(editView);
        root.addView(bar);
        recyclerView = new RecyclerView(this);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        adapter = new ShelfDelegateAdapter(new LinearBookShelfAdapter());
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBooks();
    }

    /** Shows the group's books as the shelf groups them now. */
    public final void loadBooks() {
        WelbeRixItem group = findGroup(NovelBookShelfManager.getInstance().getSortedItems(this), groupId);
        if (group == null) {
            NovelStatUtils.postToMain(new FinishActivityRunnable(this));
            return;
        }
        if (!TextUtils.isEmpty(group.name)) {
            groupName = group.name;
            titleView.setText(groupName);
        }
        adapter.setItems(group.books != null ? group.books : new ArrayList<NovelBookShelfItemInfo>());
        adapter.notifyDataSetChanged();
    }

    public static WelbeRixItem findGroup(List<NovelBookShelfItemInfo> books, String groupId) {
        List<ShelfItem> items = ClickThrottle.groupBooksByShelf(books);
        if (items != null) {
            for (ShelfItem item : items) {
                if (item instanceof WelbeRixItem && TextUtils.equals(((WelbeRixItem) item).groupId, groupId)) {
                    return (WelbeRixItem) item;
                }
            }
        }
        return null;
    }

    @Override
    public void onItemClick(NovelBaseShelfItemView view, ShelfItem item) {
        if (!(item instanceof NovelBookShelfItemInfo)) {
            return;
        }
        BaseModel book = DbManager.getInstance().getBookById(((NovelBookShelfItemInfo) item).gid + "");
        if (book instanceof BookRecord) {
            handleBookRecord(this, (BookRecord) book);
        } else if (book instanceof OnlineBook) {
            handleOnlineBook(this, (OnlineBook) book);
        }
    }

    @Override
    public void onItemLongClick(NovelBaseShelfItemView view, ShelfItem item) {
        ClickThrottle.handleClick(this, false, false, groupId, groupName);
    }

    public static Context getActivityContext(NovelShelfGroupActivity activity) {
        return activity;
    }

    public static String getGroupId(NovelShelfGroupActivity activity) {
        return activity.groupId;
    }

    public static String getGroupName(NovelShelfGroupActivity activity) {
        return activity.groupName;
    }

    public static void onGroupClicked(NovelShelfGroupActivity activity) {
        NovelStatUtils.sendComeFromStat780("novel", "click", "group_detail", "edit", null, null, null);
    }

    /** Opens a downloaded book of the group, as the shelf tab does. */
    public static void handleBookRecord(NovelShelfGroupActivity activity, BookRecord info) {
        info.filePath = DbManager.getInstance().getLocalPath(info.gid);
        if (info.filePath == null) {
            return;
        }
        File file = new File(info.filePath);
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            ToastUtils.makeText(activity, R.string.novel_init_fail).show(false);
            return;
        }
        BookInfo book = new BookInfo(String.valueOf(info.gid), NameCodec.toDisplayName(info.name), info.bookType,
                info.tag, null, Uri.fromFile(file).getPath(), info.readTime, info.downloadId);
        book.sourceType = info.getSourceType();
        book.hashKey = info.hashKey;
        book.bookKey = book.buildBookKey();
        ReaderDataManager.getInstance().openReader(activity, book, false);
    }

    /** Opens an online book of the group, as the shelf tab does. */
    public static void handleOnlineBook(NovelShelfGroupActivity activity, OnlineBook info) {
        BookInfo book = new BookInfo(String.valueOf(info.gid), NameCodec.toDisplayName(info.name), 1, info.tag,
                null, info.novelSrc, null, null, info.author, info.coverUrl, info.url, info.cid);
        book.hashKey = info.hashKey;
        book.sourceType = info.getSourceType();
        book.bookKey = book.buildBookKey();
        ReaderDataManager.getInstance().openReader(activity, book, false);
    }
}
