package com.baidu.searchbox.discovery.novel.shelf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.novel.recyclerview.widget.GridLayoutManager;
import androidx.novel.recyclerview.widget.LinearLayoutManager;
import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dbtask.InstanceFactory;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.shelf.ShelfDeleteListener;
import app.novel.shelf.ShelfDismissListener;
import app.shelf.DbManager;
import app.shelf.NovelWelbeRixManager;
import app.shelf.adapter.ShelfDelegateAdapter;
import app.shelf.adapter.grid.GridBookShelfAdapter;
import app.shelf.adapter.linear.LinearBookShelfAdapter;
import event.EventBus;
import event.ShelfUpdateEvent;
import novel.ui.NovelBookShelfItemInfo;
import novel.util.ClickThrottle;
import welberix.ResultListener;
import welberix.ShelfItem;
import welberix.WelbeRix;
import welberix.WelbeRixManager;

/**
 * The shelf's edit screen: every book with a checkbox, in the shelf's mode; a tap checks or
 * unchecks a book, "select all" checks all, "move to group" opens the groups to put the checked
 * books in, and "delete" asks before removing the checked books from the shelf.
 */
public class NovelShelfEditActivity extends Activity implements NovelBaseShelfItemView.ItemClickListener {
    public RecyclerView recyclerView;
    public ShelfDelegateAdapter adapter;
    public TextView selectAllView;
    public TextView deleteView;
    public TextView moveView;
    public TextView doneView;
    public AlertDialog deleteDialog;
    public int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        boolean grid = getSharedPreferences("NOVEL_SP_BOOK_SHELF", MODE_PRIVATE).getInt("key_book_shelf_mode", 2) == 1;

        setContentView(R.layout.novel_shelf_edit_activity);
        selectAllView = (TextView) findViewById(R.id.novel_shelf_edit_select_all);
        doneView = (TextView) findViewById(R.id.novel_shelf_edit_done);
        recyclerView = (RecyclerView) findViewById(R.id.novel_shelf_edit_list);
        moveView = (TextView) findViewById(R.id.novel_shelf_edit_move);
        deleteView = (TextView) findViewById(R.id.novel_shelf_edit_delete);

        adapter = new ShelfDelegateAdapter(grid ? new GridBookShelfAdapter() : new LinearBookShelfAdapter());
        List<NovelBookShelfItemInfo> items = NovelBookShelfManager.getInstance().getSortedItems(this);
        adapter.setItems(items);
        // Entering edit mode clears every check, so the book to start with is checked after it.
        adapter.setEditMode(true);
        long defaultGid = intent.getLongExtra("default_select_gid", -1L);
        for (NovelBookShelfItemInfo item : items) {
            item.selected = item.gid == defaultGid;
        }
        adapter.setItemClickListener(this);
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.j(intent.getIntExtra("first_visible_view_pos", 0));

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean all = getCheckedCount() < getItemCount();
                if (adapter.delegate != null) {
                    adapter.delegate.updateSelection(all, true);
                }
                updateEditState(NovelShelfEditActivity.this);
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCheckedCount() > 0) {
                    ClickThrottle.openGroupSelect(NovelShelfEditActivity.this);
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        updateEditState(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102 && data != null) {
            moveCheckedBooks(data.getStringExtra("group_id"));
        }
    }

    /** Adds the checked books to the group's list, each once (the shelf reloads), and unchecks them. */
    public void moveCheckedBooks(String groupId) {
        WelbeRix group = NovelWelbeRixManager.getInstance().getGroupByGroupId(groupId);
        List<String> gids = new ArrayList<>();
        for (Long checked : getCheckedGids()) {
            gids.add(String.valueOf(checked));
        }
        WelbeRixManager.addGids(group, gids);
        NovelWelbeRixManager.getInstance().asyncUpdateGroup(group, new ResultListener() {
            @Override
            public void onResult(InstanceFactory result) {
                EventBus.getInstance().post(new ShelfUpdateEvent());
            }
        });
        for (NovelBookShelfItemInfo item : adapter.getItems()) {
            item.selected = false;
        }
        adapter.notifyDataSetChanged();
        updateEditState(this);
    }

    @Override
    public void onItemClick(NovelBaseShelfItemView view, ShelfItem item) {
        if (item instanceof NovelBookShelfItemInfo) {
            NovelBookShelfItemInfo book = (NovelBookShelfItemInfo) item;
            book.selected = !book.selected;
            adapter.notifyDataSetChanged();
            updateEditState(this);
        }
    }

    @Override
    public void onItemLongClick(NovelBaseShelfItemView view, ShelfItem item) {
        onItemClick(view, item);
    }

    public int getItemCount() {
        List<NovelBookShelfItemInfo> items = adapter.getItems();
        return items != null ? items.size() : 0;
    }

    public int getCheckedCount() {
        return getCheckedGids().size();
    }

    public Set<Long> getCheckedGids() {
        Set<Long> gids = new HashSet<>();
        List<NovelBookShelfItemInfo> items = adapter.getItems();
        if (items != null) {
            for (NovelBookShelfItemInfo item : items) {
                if (item.selected) {
                    gids.add(item.gid);
                }
            }
        }
        return gids;
    }

    /** Asks before deleting the checked books; nothing checked, nothing asked. */
    public void showDeleteDialog() {
        int count = getCheckedCount();
        if (count == 0) {
            return;
        }
        deleteDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.novel_shelf_edit_delete_ask, count))
                .setPositiveButton(android.R.string.ok, new ShelfDeleteListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        deleteDialog.setOnDismissListener(new ShelfDismissListener(this));
        deleteDialog.show();
    }

    /** Removes the checked books from the shelf's table and from the shelf list. */
    public static void deleteCheckedBooks(NovelShelfEditActivity activity) {
        Set<Long> gids = activity.getCheckedGids();
        for (Long gid : gids) {
            DbManager.getInstance().removeBook(gid);
        }
        NovelBookShelfManager.getInstance().removeBooks(gids);
    }

    public static ShelfDelegateAdapter getAdapter(NovelShelfEditActivity activity) {
        return activity.adapter;
    }

    /** Shows the checked count on the delete button; an emptied shelf closes the screen. */
    public static void updateEditState(NovelShelfEditActivity activity) {
        int count = activity.getCheckedCount();
        activity.deleteView.setText(count > 0
                ? activity.getString(R.string.novel_shelf_edit_delete_count, count)
                : activity.getString(R.string.novel_shelf_edit_delete));
        activity.deleteView.setEnabled(count > 0);
        activity.moveView.setEnabled(count > 0);
        activity.selectAllView.setSelected(count > 0 && count == activity.getItemCount());
        if (activity.getItemCount() == 0) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShelfDelegateAdapter shelfAdapter = NovelBookShelfManager.getInstance().shelfListener;
        if (shelfAdapter != null) {
            shelfAdapter.setEditMode(false);
        }
    }
}
