// Stand-in for the e-book engine's hyperlink keeper (org.geometerplus.fbreader.fbreader.HyperLinkTextManager,
// from the reader AAR): the type of the links found on pages (a_2), and the book's hypertext words (the
// host's list of word ads), found in a paragraph's text as the marks its words are laid out with.
package org.geometerplus.fbreader.fbreader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mo.Mark;

public class HyperLinkTextManager {
    /** One link on a page. */
    public static class a_2 {
    }

    public final Context context;
    /** Each hypertext word and the ad key it opens. */
    public volatile Map<String, String> adKeys = new HashMap<>();

    public HyperLinkTextManager(Context context) {
        this.context = context;
    }

    /** Takes the host's word list, {"list": [{"word", "ad_key"}, ...]}; anything else leaves no words. */
    public void setWordData(String data) {
        Map<String, String> words = new HashMap<>();
        try {
            JSONArray list = new JSONObject(data).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                String word = item != null ? item.optString("word") : "";
                if (!word.isEmpty()) {
                    words.put(word, item.optString("ad_key"));
                }
            }
        } catch (Exception e) {
            words.clear();
        }
        adKeys = words;
    }

    /** Where the hypertext words stand in the paragraph's text, sorted. */
    public List<Mark> findMarks(int paragraphIndex, String text) {
        List<Mark> marks = new ArrayList<>();
        Map<String, String> words = adKeys;
        for (String word : words.keySet()) {
            for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + word.length())) {
                marks.add(new Mark(paragraphIndex, at, word.length()));
            }
        }
        Collections.sort(marks);
        return marks;
    }

    /** The ad key of the hypertext word the mark stands on in the text. */
    public String getAdKey(String text, Mark mark) {
        return adKeys.get(text.substring(mark.start, mark.start + mark.length));
    }
}
