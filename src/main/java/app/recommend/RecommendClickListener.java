package app.recommend;

import android.view.View;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.offline.NovelUtility;
import app.recommend.model.RecommendItem;

/**
 * Opens the recommended book that was clicked and reports the click.
 */
public class RecommendClickListener implements View.OnClickListener {
    public final RecommendManager manager;
    public final RecommendItem item;
    public final String chapterId;
    public final boolean isTrans;

    public RecommendClickListener(RecommendManager manager, RecommendItem item, String chapterId, boolean isTrans) {
        this.manager = manager;
        this.item = item;
        this.chapterId = chapterId;
        this.isTrans = isTrans;
    }

    @Override
    public void onClick(View v) {
        manager.report("click", chapterId, isTrans);
        try {
            JSONObject param = new JSONObject();
            param.put("gid", String.valueOf(item.gid));
            param.put("name", item.name == null ? "" : item.name);
            param.put("author", item.author);
            param.put("image", item.image);
            HashMap<String, String> params = new HashMap<>();
            params.put("param", param.toString());
            NovelUtility.openBookFromParam(v.getContext(), params, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
