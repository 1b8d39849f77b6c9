package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.chapter.CommentItem;
import app.novel.offline.NovelUtility;
import app.novel.task.NovelCommentTask;
import novel.ui.CommentClickListener;
import novel.ui.CommentCountUpdateTask;
import novel.ui.CommentHasMoreTask;
import novel.ui.CommentScrollLoadTask;
import novel.ui.NovelCommentCallback;

/**
 * The comment list of one book (intent extra "gid"): loads pages of 20 comments from the server,
 * newest first, loads the next page when scrolled to the end, and opens the write screen.
 */
public class DiscoveryNovelCommentActivity extends Activity {

    public static final int PAGE_SIZE = 20;

    public long gid;
    public int pageNum = 1;
    public int commentCount;
    public int maxCommentId;
    public final List<CommentItem> commentList = new ArrayList<CommentItem>();
    public final Set<String> loadedCommentIds = new HashSet<String>();
    public NovelHomeActivity.TitleBar titleBar;
    public PullToRefreshListView commentListView;
    public TextView emptyView;
    public NovelCommentAdapter adapter;

    /** Orders comments by numeric id, highest (newest) first; ids that are not numbers count as 0. */
    public final Comparator<CommentItem> commentComparator = new Comparator<CommentItem>() {
        @Override
        public int compare(CommentItem a, CommentItem b) {
            int idA = parseId(a.commentId);
            int idB = parseId(b.commentId);
            return idA < idB ? 1 : (idA == idB ? 0 : -1);
        }
    };

    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                adapter.setComments(commentList);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(commentList.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (msg.what == 2) {
                emptyView.setText(R.string.novel_net_error);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gid = getIntent().getLongExtra("gid", -1L);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        FrameLayout rightZone = new FrameLayout(this);
        TextView writeButton = new TextView(this);
        writeButton.setText(R.string.novel_comment);
        writeButton.setOnClickListener(new CommentClickListener(this));
        rightZone.addView(writeButton);
        bar.addView(rightZone);
        root.addView(bar);
        titleBar = new NovelHomeActivity.TitleBar(bar, title, rightZone);
        titleBar.setTitle(getString(R.string.novel_all_comment));

        FrameLayout content = new FrameLayout(this);
        commentListView = new PullToRefreshListView(this);
        commentListView.setPullRefreshEnabled(false);
        commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadComments();
            }
        });
        adapter = new NovelCommentAdapter(this);
        adapter.setCurrentUsername(NovelUtility.getUserName(this));
        adapter.setPraisedIds(new HashSet<String>());
        commentListView.getRefreshableView().setAdapter(adapter);
        content.addView(commentListView);
        emptyView = new TextView(this);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadComments();
    }

    /** Requests the next page; the answer comes to NovelCommentCallback. */
    public void loadComments() {
        NovelCommentTask task = new NovelCommentTask(gid, 0);
        task.commentCount = PAGE_SIZE;
        task.pageNum = pageNum;
        task.callback = new NovelCommentCallback(this);
        task.execute();
    }

    /** A comment just written (request code 0) goes on top of the list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 0 || resultCode != RESULT_OK || data == null) {
            return;
        }
        CommentItem item = (CommentItem) data.getSerializableExtra("KEY_COMMENT_CONTENT");
        if (item == null) {
            return;
        }
        if (item.userName == null) {
            item.userName = NovelUtility.getUserName(this);
        }
        loadedCommentIds.add(item.commentId);
        commentList.add(0, item);
        commentCount++;
        onCommentsAppended(this);
        uiHandler.sendEmptyMessage(0);
    }

    public static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void startWriteComment(DiscoveryNovelCommentActivity activity) {
        Intent intent = new Intent(activity, DiscoveryNovelWriteCommentActivity.class);
        intent.putExtra("gid", activity.gid);
        activity.startActivityForResult(intent, 0);
    }

    /** No user name yet: ask for one first. */
    public static void requestLogin(DiscoveryNovelCommentActivity activity) {
        Intent intent = new Intent(activity, NovelInputUserNameActivity.class);
        intent.putExtra("gid", activity.gid);
        activity.startActivity(intent);
    }

    public static int getCommentCount(DiscoveryNovelCommentActivity activity) {
        return activity.commentCount;
    }

    public static void setCommentCount(DiscoveryNovelCommentActivity activity, int count) {
        activity.commentCount = count;
    }

    public static NovelHomeActivity.TitleBar getTitleBar(DiscoveryNovelCommentActivity activity) {
        return activity.titleBar;
    }

    public static Set<String> getLoadedCommentIds(DiscoveryNovelCommentActivity activity) {
        return activity.loadedCommentIds;
    }

    public static int getMaxCommentId(DiscoveryNovelCommentActivity activity) {
        return activity.maxCommentId;
    }

    public static void setMaxCommentId(DiscoveryNovelCommentActivity activity, int id) {
        activity.maxCommentId = id;
    }

    public static List<CommentItem> getCommentList(DiscoveryNovelCommentActivity activity) {
        return activity.commentList;
    }

    public static void onCommentsAppended(DiscoveryNovelCommentActivity activity) {
        activity.runOnUiThread(new CommentCountUpdateTask(activity));
    }

    /** A page that held comments moves paging on to the next page. */
    public static void onNonEmptyPage(DiscoveryNovelCommentActivity activity) {
        activity.pageNum++;
    }

    public static PullToRefreshListView getCommentListView(DiscoveryNovelCommentActivity activity) {
        return activity.commentListView;
    }

    public static void setPullLoadEnabled(DiscoveryNovelCommentActivity activity, PullToRefreshListView listView, boolean enabled) {
        listView.setPullLoadEnabled(enabled);
        listView.post(new CommentScrollLoadTask(activity, listView, enabled));
    }

    public static void setHasMoreData(DiscoveryNovelCommentActivity activity, PullToRefreshListView listView, boolean hasMore) {
        listView.post(new CommentHasMoreTask(activity, listView, hasMore));
    }

    public static void onLoadFinished(DiscoveryNovelCommentActivity activity, PullToRefreshListView listView) {
        listView.onPullUpRefreshComplete();
    }

    public static Comparator<CommentItem> getCommentComparator(DiscoveryNovelCommentActivity activity) {
        return activity.commentComparator;
    }

    public static Handler getUiHandler(DiscoveryNovelCommentActivity activity) {
        return activity.uiHandler;
    }
}
