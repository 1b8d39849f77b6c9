package app.novel.tab;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.novel.task.JsonParser;
import network.BaseAdapterHolder;
import network.NetMode;

/**
 * Asks the novel server for the home's bottom tabs ("hometab"): each tab's type, flag, category and
 * page URL (extra), in the order the bar shows them.
 */
public class HomeTabConfigTask extends BaseAdapterHolder<List<TabData>> {

    public HomeTabConfigTask() {
        super("hometab", NetMode.NOVEL);
        this.jsonParser = new JsonParser() {
            @Override
            public Object parse(JSONObject json) {
                JSONObject novel = json != null ? json.optJSONObject("novel") : null;
                JSONObject part = novel != null ? novel.optJSONObject("hometab") : null;
                JSONArray tabs = part != null ? part.optJSONArray("tabs") : null;
                List<TabData> result = new ArrayList<>();
                for (int i = 0; tabs != null && i < tabs.length(); i++) {
                    JSONObject tab = tabs.optJSONObject(i);
                    if (tab == null) {
                        continue;
                    }
                    TabData data = new TabData();
                    data.type = tab.optString("type");
                    data.flag = tab.optString("flag");
                    data.category = tab.optString("category");
                    data.extra = tab.optString("extra");
                    result.add(data);
                }
                return result;
            }
        };
    }
}
