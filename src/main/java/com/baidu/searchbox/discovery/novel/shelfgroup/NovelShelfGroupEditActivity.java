package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.novel.recyclerview.widget.LinearLayoutManager;
import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.novel.offline.NovelUtility;
import app.novel.shelf.NovelBookShelfManager;
import app.shelf.NovelWelbeRixManager;
import app.shelf.adapter.ShelfDelegateAdapter;
import app.shelf.adapter.linear.LinearBookShelfAdapter;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelBookShelfItemInfo;
import welberix.DeleteDialogClickListener;
import welberix.FinishEditRunnable;
import welberix.GroupConfirmClickListener;
import welberix.GroupEditAnimationListener;
import welberix.GroupEditClickListener;
import welberix.GroupEditModeClickListener;
import app.dbtask.InstanceFactory;
import welberix.RecommendClickListener;
import welberix.ResultListener;
import welberix.SaveItemsRunnable;
import welberix.SelectAllClickListener;
import welberix.ShelfItem;
import welberix.WelbeRix;
import welberix.WelbeRixItem;

/**
 * Edits one shelf group: the checked books are the group's books. Mode 0 lists the group's books,
 * mode 1 every book on the shelf so books can be added. "Done" saves the checked books as the
 * group; the group can also be renamed or deleted.
 */
public class NovelShelfGroupEditActivity extends Activity implements NovelBaseShelfItemView.ItemClickListener {
    public String groupId;
    public String groupName;
    public int from;
    public int editMode;
    public boolean changed;
    public TextView titleView;
    public TextView selectAllView;
    public TextView modeView;
    public TextView renameView;
    public TextView deleteView;
    public TextView recommendView;
    public TextView confirmView;
    public RecyclerView shelfView;
    public ShelfDelegateAdapter adapter;
    public List<NovelBookShelfItemInfo> shelfBooks = new ArrayList<>();
    public Set<Long> groupGids = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        groupId = intent.getStringExtra("group_id");
        groupName = intent.getStringExtra("group_name");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        selectAllView = new TextView(this);
        selectAllView.setText(R.string.novel_shelf_group_select_all);
        selectAllView.setOnClickListener(new SelectAllClickListener(this));
        titleView = new TextView(this);
        titleView.setText(groupName);
        confirmView = new TextView(this);
        confirmView.setText(R.string.novel_shelf_group_done);
        confirmView.setOnClickListener(new GroupConfirmClickListener(this));
        bar.addView(selectAllView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirmView);
        root.addView(bar);
        shelfView = new RecyclerView(this);
        root.addView(shelfView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout actions = new LinearLayout(this);
        modeView = new TextView(this);
        modeView.setText(R.string.novel_shelf_group_add_books);
        modeView.setOnClickListener(new GroupEditModeClickListener(this));
        renameView = new TextView(this);
        renameView.setText(R.string.novel_shelf_group_rename);
        renameView.setOnClickListener(new GroupEditClickListener(this));
        deleteView = new TextView(this);
        deleteView.setText(R.string.novel_shelf_group_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(NovelShelfGroupEditActivity.this)
                        .setMessage(R.string.novel_shelf_group_delete_confirm)
                        .setPositiveButton(android.R.string.ok, new DeleteDialogClickListener(NovelShelfGroupEditActivity.this))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
        recommendView = new TextView(this);
        recommendView.setText(R.string.novel_shelf_group_recommend);
        recommendView.setOnClickListener(new RecommendClickListener(this));
        actions.addView(modeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actions.addView(renameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actions.addView(deleteView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actions.addView(recommendView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(actions);
        setContentView(root);

        adapter = new ShelfDelegateAdapter(new LinearBookShelfAdapter());
        adapter.setItemClickListener(this);
        shelfView.setLayoutManager(new LinearLayoutManager(this));
        shelfView.setAdapter(adapter);

        shelfBooks = NovelBookShelfManager.getInstance().getSortedItems(this);
        WelbeRixItem group = NovelShelfGroupActivity.findGroup(shelfBooks, groupId);
        if (group != null && group.books != null) {
            for (NovelBookShelfItemInfo book : group.books) {
                groupGids.add(book.gid);
            }
        }
        for (NovelBookShelfItemInfo book : shelfBooks) {
            book.selected = groupGids.contains(book.gid);
        }
        showBooks();
    }

    /** Mode 0 shows the group's books, mode 1 all books, checked ones being the group's. */
    public final void showBooks() {
        List<NovelBookShelfItemInfo> shown = new ArrayList<>();
        for (NovelBookShelfItemInfo book : shelfBooks) {
            if (editMode == 1 || groupGids.contains(book.gid)) {
                shown.add(book);
            }
        }
        adapter.setItems(shown);
        adapter.setEditMode(true);
        modeView.setText(editMode == 1 ? R.string.novel_shelf_group_books : R.string.novel_shelf_group_add_books);
    }

    @Override
    public void onItemClick(NovelBaseShelfItemView view, ShelfItem item) {
        onItemTapped(this, view);
    }

    @Override
    public void onItemLongClick(NovelBaseShelfItemView view, ShelfItem item) {
        onItemTapped(this, view);
    }

    /** A tap on a book row checks or unchecks the book. */
    public static void onItemTapped(NovelShelfGroupEditActivity activity, View view) {
        if (!(view instanceof NovelBaseShelfItemView)) {
            return;
        }
        ShelfItem item = ((NovelBaseShelfItemView) view).getData();
        if (item instanceof NovelBookShelfItemInfo) {
            NovelBookShelfItemInfo book = (NovelBookShelfItemInfo) item;
            book.selected = !book.selected;
            activity.changed = true;
            activity.adapter.notifyDataSetChanged();
        }
    }

    public static void selectAll(NovelShelfGroupEditActivity activity, boolean selected) {
        List<NovelBookShelfItemInfo> shown = activity.adapter.getItems();
        if (shown != null) {
            for (NovelBookShelfItemInfo book : shown) {
                book.selected = selected;
            }
        }
        activity.changed = true;
        activity.adapter.notifyDataSetChanged();
    }

    public static List<NovelBookShelfItemInfo> getSelectedItems(NovelShelfGroupEditActivity activity) {
        List<NovelBookShelfItemInfo> selected = new ArrayList<>();
        for (NovelBookShelfItemInfo book : activity.shelfBooks) {
            if (book.selected) {
                selected.add(book);
            }
        }
        return selected;
    }

    public static String getGroupId(NovelShelfGroupEditActivity activity) {
        return activity.groupId;
    }

    public static int getEditMode(NovelShelfGroupEditActivity activity) {
        return activity.editMode;
    }

    public static View getSelectAllView(NovelShelfGroupEditActivity activity) {
        return activity.selectAllView;
    }

    public static RecyclerView getShelfView(NovelShelfGroupEditActivity activity) {
        return activity.shelfView;
    }

    /** Switches between the group's books and all books, with the list sliding in. */
    public static void switchEditMode(NovelShelfGroupEditActivity activity) {
        activity.editMode = activity.editMode == 1 ? 0 : 1;
        activity.showBooks();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new GroupEditAnimationListener(activity, activity.shelfView.getHeight() / 4));
        animator.start();
    }

    /** Asks for a new group name and saves it. */
    public static void onEditClicked(final NovelShelfGroupEditActivity activity) {
        final EditText input = new EditText(activity);
        input.setText(activity.groupName);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        WelbeRix group = NovelWelbeRixManager.getInstance().getGroupByGroupId(activity.groupId);
                        if (TextUtils.isEmpty(name) || group == null) {
                            return;
                        }
                        group.groupName = name;
                        group.editTime = System.currentTimeMillis();
                        NovelWelbeRixManager.getInstance().updateGroup(group);
                        activity.groupName = name;
                        activity.titleView.setText(name);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Deletes the group (its books stay on the shelf) and closes the screen. */
    public static void confirmDelete(final NovelShelfGroupEditActivity activity) {
        activity.changed = false;
        NovelWelbeRixManager.getInstance().asyncDeleteGroup(NovelUtility.getWelbeRixUid(), activity.groupId, new ResultListener() {
            @Override
            public void onResult(InstanceFactory result) {
                NovelStatUtils.postToMain(new FinishEditRunnable(activity));
            }
        });
    }

    /** Saves the checked books as the group's books before closing, if anything changed. */
    @Override
    public void finish() {
        if (changed) {
            changed = false;
            WelbeRixItem group = new WelbeRixItem(groupId);
            group.books = getSelectedItems(this);
            List<WelbeRixItem> groups = new ArrayList<>();
            groups.add(group);
            new SaveItemsRunnable(this, groups).run();
        }
        super.finish();
    }
}
