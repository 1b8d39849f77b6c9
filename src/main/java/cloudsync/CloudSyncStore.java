package cloudsync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.chapter.BaseModel;
import novel.shelf.NovelStatUtils;
import runtime.AppContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shelf changes that could not be uploaded yet, kept as JSON in the shelf preferences under the
 * user's cache key, one entry per book.
 */
public class CloudSyncStore {

    public final Gson converter = new Gson();

    public Gson getConverter() {
        return converter;
    }

    public SharedPreferences prefs() {
        return AppContext.getAppContext().getSharedPreferences("NOVEL_SP_BOOK_SHELF", Context.MODE_PRIVATE);
    }

    public synchronized Map<Long, CloudSyncBookItem> readCache(String key) {
        String json = prefs().getString(key, "");
        Map<Long, CloudSyncBookItem> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = converter.fromJson(json, new TypeToken<LinkedHashMap<Long, CloudSyncBookItem>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map != null ? map : new LinkedHashMap<Long, CloudSyncBookItem>();
    }

    public synchronized void writeCache(String json) {
        prefs().edit().putString(NovelStatUtils.getShelfCacheDataKey(), json).apply();
    }

    public synchronized void clear() {
        prefs().edit().remove(NovelStatUtils.getShelfCacheDataKey()).apply();
    }

    public void cacheItem(BaseModel item) {
        if (item != null) {
            List<BaseModel> items = new ArrayList<BaseModel>();
            items.add(item);
            cacheItems(items);
        }
    }

    /** A later change of the same book replaces the earlier one. */
    public synchronized void cacheItems(List items) {
        if (isEmptyList(items)) {
            return;
        }
        Map<Long, CloudSyncBookItem> cache = readCache(NovelStatUtils.getShelfCacheDataKey());
        long version = System.currentTimeMillis();
        for (Object o : items) {
            if (!(o instanceof BaseModel)) {
                continue;
            }
            CloudSyncBookItem item = converter.fromJson(converter.toJson(o), CloudSyncBookItem.class);
            item.version = version;
            cache.put(item.gid, item);
        }
        writeCache(converter.toJson(cache));
    }

    public List<BaseModel> getItems() {
        return new ArrayList<BaseModel>(readCache(NovelStatUtils.getShelfCacheDataKey()).values());
    }

    public boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    public boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }
}
