/*
 * Turns the "data" array under a "novel" object into a list of recommended books. It returns null
 * when the input, the "novel" object or the array is missing, or when the array is empty.
 * Otherwise the list holds only entries that are JSON objects and parse to a non-null book, so it
 * can still be empty. An entry that throws JSONException is skipped without stopping the loop.
 */
package app.novel.task;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.NovelRecommendBookInfo;

public final class NovelListParser implements JsonParser {
    @Override
    public Object parse(JSONObject data) {
        ArrayList<NovelRecommendBookInfo> books = null;
        int count;
        if (data != null) {
            JSONObject novelObj = data.optJSONObject("novel");
            if (novelObj != null) {
                JSONArray novelData = novelObj.optJSONArray("data");
                if (novelData != null && (count = novelData.length()) > 0) {
                    books = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        try {
                            Object obj = novelData.get(i);
                            if (obj instanceof JSONObject) {
                                NovelRecommendBookInfo book = NovelRecommendBookInfo
                                        .fromJson((JSONObject) obj);
                                if (book != null) {
                                    books.add(book);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return books;
    }
}
