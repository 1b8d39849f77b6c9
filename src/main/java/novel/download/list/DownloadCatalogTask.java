package novel.download.list;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.book.ChapterItem;
import app.novel.model.BookCache;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

/**
 * Asks the offline action for the list of a book's chapters that the download list shows, with
 * each chapter's offline type and price; the reply becomes one batch (BookCache).
 */
public class DownloadCatalogTask extends BaseAdapterHolder<BookCache> implements ResponseParser {
    public final String gid;

    public DownloadCatalogTask(String gid) {
        super("offline", NetMode.OFFLINE);
        this.gid = gid;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        JSONObject postData = new JSONObject();
        try {
            postData.put("subType", "list");
            postData.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pairs.add(new NameValuePair("data", postData.toString()));
        return pairs;
    }

    @Override
    public Object parseData(NetResponse out, NetRequest request) {
        if (out == null || request == null || request.dataList == null || request.dataList.size() <= 0) {
            return null;
        }
        JSONObject json = request.dataList.get(0);
        JSONArray items = json.optJSONArray("items");
        if (items == null) {
            return null;
        }
        BookCache cache = new BookCache();
        cache.bookName = json.optString("book_name");
        cache.groupSize = json.optInt("group_size", 20);
        cache.batchCount = json.optInt("batch_count", 1);
        cache.chapters = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null || TextUtils.isEmpty(item.optString("cid"))) {
                continue;
            }
            ChapterItem chapter = new ChapterItem(item.optString("cid"), item.optString("title"), "");
            chapter.uniqueId = gid + "|" + chapter.cid;
            chapter.position = cache.chapters.size();
            chapter.offlineType = item.optInt("offline_type");
            chapter.price = item.optInt("price");
            chapter.downloadState = chapter.offlineType;
            cache.chapters.add(chapter);
        }
        cache.totalCount = cache.chapters.size();
        cache.timestamp = System.currentTimeMillis();
        return cache;
    }

    @Override
    public ResponseParser<BookCache> getParser() {
        return this;
    }
}
