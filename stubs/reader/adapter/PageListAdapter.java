// Stand-in for the lite reader's page list adapter (reader AAR): the rows of the vertical page list,
// one io.PageInfo each (chapter pages, ad, recommend and loading rows), bound to plain text rows.
package reader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.PageInfo;
import io.PageState;
import io.TextPage;

public class PageListAdapter extends BaseAdapter {
    public final Context context;
    /** The text shown in each chapter page row. */
    public final java.util.Map<PageInfo, String> texts = new java.util.HashMap<>();
    public final CopyOnWriteArrayList<PageInfo> items = new CopyOnWriteArrayList<>();
    /** The loading row above the first chapter, and the one below the last. */
    public final PageInfo topItem = new PageInfo();
    public final PageInfo bottomItem = new PageInfo();
    /** A recommend page goes after every recommendInterval chapters; 0 places none. */
    public int recommendInterval;
    public boolean destroyed;

    public PageListAdapter(Context context) {
        this.context = context;
        topItem.type = PageState.LOADING_TOP;
        bottomItem.type = PageState.LOADING_BOTTOM;
    }

    /** Wraps the pages the text engine built for one chapter as list rows. */
    public static List<PageInfo> toItems(List<TextPage> pages) {
        List<PageInfo> result = new ArrayList<>();
        if (pages == null) {
            return result;
        }
        for (int i = 0; i < pages.size(); i++) {
            TextPage page = pages.get(i);
            PageInfo item = new PageInfo();
            item.chapterIndex = page.chapterIndex;
            item.pageIndex = i;
            item.type = page.isEmpty ? PageState.Empty : PageState.Ready;
            item.lines = page.lines;
            item.key = page.pageKey;
            result.add(item);
        }
        return result;
    }

    public int getItemCount() {
        return items.size();
    }

    /** The row of a list item, or of the row made from an engine page; -1 if absent. */
    public int indexOf(Object item) {
        if (item instanceof TextPage) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).lines == ((TextPage) item).lines) {
                    return i;
                }
            }
            return -1;
        }
        return items.indexOf(item);
    }

    /** The first page of the chapter, or null. */
    public PageInfo findPage(int chapterIndex) {
        for (PageInfo item : items) {
            if (item != null && item.chapterIndex == chapterIndex) {
                return item;
            }
        }
        return null;
    }

    public int indexOfChapter(List<Integer> chapters, int chapterIndex) {
        return chapters == null ? -1 : chapters.indexOf(chapterIndex);
    }

    public boolean canInsertRecommend(List<PageInfo> chapterPages) {
        if (chapterPages == null || chapterPages.isEmpty() || recommendInterval <= 0) {
            return false;
        }
        for (PageInfo item : items) {
            if (item.type == PageState.BOOKS_RECOMMEND) {
                return false;
            }
        }
        return true;
    }

    /** Adds a recommend page after the chapter of chapterPages[index]. */
    public void addRecommendPage(List<PageInfo> chapterPages, int index) {
        if (chapterPages == null || index < 0 || index >= chapterPages.size()) {
            return;
        }
        int chapterIndex = chapterPages.get(index).chapterIndex;
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            PageInfo item = items.get(i);
            if (item.chapterIndex == chapterIndex) {
                if (item.type == PageState.BOOKS_RECOMMEND) {
                    return;
                }
                position = i + 1;
            }
        }
        if (position < 0) {
            return;
        }
        PageInfo recommend = new PageInfo();
        recommend.chapterIndex = chapterIndex;
        recommend.type = PageState.BOOKS_RECOMMEND;
        items.add(position, recommend);
        notifyItemInserted(position);
    }

    /** Adds a recommend page after the last chapter of chapterPages. */
    public static void appendRecommendPage(PageListAdapter adapter, List<PageInfo> chapterPages, int lastIndex) {
        if (chapterPages == null || chapterPages.isEmpty()) {
            return;
        }
        adapter.addRecommendPage(chapterPages, chapterPages.size() - 1);
    }

    /** The rows of one chapter's pages, with the text each shows. */
    public List<PageInfo> toRows(List<TextPage> pages) {
        List<PageInfo> add = toItems(pages);
        for (int i = 0; i < add.size(); i++) {
            texts.put(add.get(i), pageText(pages.get(i)));
        }
        return add;
    }

    /** Puts the pages of one chapter in chapter order. */
    public void addPages(List<TextPage> pages) {
        List<PageInfo> add = toRows(pages);
        if (add.isEmpty()) {
            return;
        }
        int chapterIndex = add.get(0).chapterIndex;
        removeChapter(chapterIndex);
        int position = 0;
        while (position < items.size() && items.get(position).chapterIndex < chapterIndex) {
            position++;
        }
        items.addAll(position, add);
        notifyDataSetChanged();
    }

    public void insertPages(List<TextPage> pages, Object scrollTarget) {
        addPages(pages);
    }

    /** Replaces the pages of the chapter the new pages belong to, after a repagination. */
    public void updatePages(List<TextPage> pages) {
        addPages(pages);
    }

    public void setPages(List<PageInfo> pages) {
        items.clear();
        if (pages != null) {
            items.addAll(pages);
        }
        notifyDataSetChanged();
    }

    public void removeChapter(int chapterIndex) {
        for (PageInfo item : items) {
            if (item.chapterIndex == chapterIndex && item != topItem && item != bottomItem) {
                items.remove(item);
            }
        }
    }

    public void updateHeaderState(LoadMoreState state) {
        updateRow(topItem, state, 0, PageState.LOADING_TOP, PageState.LOADING_TOP_ERROR);
    }

    public void updateFooterState(LoadMoreState state) {
        updateRow(bottomItem, state, -1, PageState.LOADING_BOTTOM, PageState.LOADING_BOTTOM_ERROR);
    }

    private void updateRow(PageInfo row, LoadMoreState state, int at, PageState loading, PageState error) {
        items.remove(row);
        if (state != LoadMoreState.remove) {
            row.type = state == LoadMoreState.error ? error : loading;
            if (at == 0) {
                items.add(0, row);
            } else {
                items.add(row);
            }
        }
        notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }

    public void notifyItemInserted(int position) {
        notifyDataSetChanged();
    }

    public void notifyItemRemoved(int position) {
        notifyDataSetChanged();
    }

    public void notifyItemRangeInserted(int position, int count) {
        notifyDataSetChanged();
    }

    public void notifyItemRangeRemoved(int position, int count) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PageInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The words of the page's paragraphs, a paragraph a line. */
    static String pageText(TextPage page) {
        StringBuilder text = new StringBuilder();
        io.TextCursor2 cursor = new io.TextCursor2(page.startCursor);
        for (int i = 0; i < Math.max(1, page.paragraphCount) && !cursor.isNull(); i++) {
            java.util.List<io.TextElement> words = cursor.paragraphCursor.elements;
            for (int w = i == 0 ? cursor.getElementIndex() : 0; w < words.size(); w++) {
                if (words.get(w) instanceof io.TextWord) {
                    io.TextWord word = (io.TextWord) words.get(w);
                    text.append(text.length() == 0 || text.charAt(text.length() - 1) == '\n' ? "" : " ")
                            .append(word.chars, word.offset, word.length);
                }
            }
            text.append('\n');
            if (!cursor.moveToNextParagraph()) {
                break;
            }
        }
        return text.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        PageInfo item = items.get(position);
        row.setTag(item);
        row.setText(item.type == PageState.Ready && texts.containsKey(item) ? texts.get(item) : String.valueOf(item.type));
        return row;
    }
}
