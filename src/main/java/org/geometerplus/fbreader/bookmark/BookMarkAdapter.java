package org.geometerplus.fbreader.bookmark;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.book.ChapterItem;
import app.reader.controller.ReaderController;
import bookmark.Bookmark;
import bookmark.BookmarkList;
import model.ChapterList;
import session.SessionState;

/**
 * Rows of the bookmark tab: the open book's bookmarks newest first, each with its chapter title,
 * the marked text and the date. a/b/c/d set the title colour, the row background, the date colour
 * and the text colour.
 */
public class BookMarkAdapter extends BaseAdapter {
    public final Context context;
    public int titleColor;
    public int backgroundRes;
    public int timeColor;
    public int textColor;

    public BookMarkAdapter(Context context) {
        this.context = context;
    }

    public void a(int color) {
        titleColor = color;
    }

    public void b(int resId) {
        backgroundRes = resId;
    }

    public void c(int color) {
        timeColor = color;
    }

    public void d(int color) {
        textColor = color;
    }

    private static BookmarkList list() {
        SessionState session = SessionState.current;
        return session instanceof ReaderController ? ((ReaderController) session).bookmarkStore.getBookmarkList() : null;
    }

    @Override
    public int getCount() {
        BookmarkList list = list();
        return list != null ? list.items.size() : 0;
    }

    /** Row 0 is the newest bookmark. */
    @Override
    public Bookmark getItem(int position) {
        BookmarkList list = list();
        return list != null ? list.get(list.items.size() - position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        if (backgroundRes != 0) {
            row.setBackgroundResource(backgroundRes);
        }
        Bookmark bookmark = getItem(position);
        TextView title = (TextView) row.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        TextView time = (TextView) row.getChildAt(2);
        SessionState session = SessionState.current;
        ChapterList chapters = session instanceof ReaderController ? ((ReaderController) session).getChapterList() : null;
        ChapterItem chapter = chapters != null && bookmark != null ? chapters.getItem(bookmark.chapterIndex) : null;
        title.setText(chapter != null ? chapter.title : "");
        title.setTextColor(titleColor);
        text.setText(bookmark != null ? bookmark.text : "");
        text.setTextColor(textColor);
        time.setText(bookmark != null && bookmark.time > 0 ? DateFormat.format("yyyy-MM-dd", bookmark.time) : "");
        time.setTextColor(timeColor);
        return row;
    }
}
