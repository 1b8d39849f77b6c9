/*
 * Recommended-book record built from a JSON object, with the pics array turned into a list of
 * strings; toString prints every field.
 */
package app.chapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelRecommendBookInfo {

	public long gid; //图书id

	public String bookName; //书名

	public String author; //作者

	public String coverImg; //封面图

	public String category; //分类

	public List<String> pics; //图片列表

	public String title; //标题

	/**
	 * Returns null only for null input. Missing scalar keys become 0 or an empty string through
	 * the opt calls; pics stays null unless the array exists and has entries.
	 */
	public static NovelRecommendBookInfo fromJson(JSONObject object) {
		if(object == null){
			return null;
		}
		NovelRecommendBookInfo info = new NovelRecommendBookInfo();
		info.gid = object.optLong("gid");
		info.bookName = object.optString("book_name");
		info.author = object.optString("author");
		info.coverImg = object.optString("cover_img");
		info.category = object.optString("category");
		info.title = object.optString("title");
		final JSONArray array = object.optJSONArray("pics");
		if (array != null && array.length() > 0) {
			final int count = array.length();
			final List<String> pics = new ArrayList<>(count);
			for (int i = 0; i < count; i++) {
				try {
					// Entries that are not strings are skipped, so pics can be shorter than the
					// array, e.g. ["x", 5] gives a list of one; an entry that get throws on is
					// logged and skipped.
					final Object o = array.get(i);
					if (o instanceof String) {
						pics.add((String) o);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			info.pics = pics;
		}
		return info;
	}

	@Override
	public String toString() {
		return "NovelRecommendBookInfo{" +
				"gid=" + gid +
				", bookName='" + bookName + '\'' +
				", author='" + author + '\'' +
				", coverImg='" + coverImg + '\'' +
				", category='" + category + '\'' +
				", pics=" + pics +
				", title='" + title + '\'' +
				'}';
	}
}
