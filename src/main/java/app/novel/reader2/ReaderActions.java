/*
 * Contract for a reader item source: it builds request headers and binds views per ReaderItem, and
 * reports the items, title, loading state, visibility and whether more remain.
 */
package app.novel.reader2;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import app.novel.offline.ReaderItem;

public interface ReaderActions
{
    HashMap<String,String> buildHeaders(ReaderItem item);

    boolean bindView(View view, ReaderItem item);

    List<ReaderItem> getItems();

    boolean isLoading();

    String getTitle();

    boolean isVisible();

    boolean hasNext();

    void refresh();
}
