/*
 * Builds and sends one reader-start performance event when run. It puts the referrer, the origin,
 * the page "reader" and the source into a JSON object. It then nests duration, gid, cid, animation
 * type and page type as an ext string. The event is sent as 580 through the UBC service taken from
 * NovelStatUtils.
 */
package novel.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.pay2.PayStatistics;
import novel.shelf.NovelStatUtils;
import ubc.UbcManager;

public final class ReaderStartUbcTask implements Runnable {
    public final String source;
    public final String duration;
    public final String gid;
    public final String cid;
    public final String animType;
    public final String pageType;

    public ReaderStartUbcTask(String source, String duration, String gid, String cid, String animType, String pageType) {
        this.source = source;
        this.duration = duration;
        this.gid = gid;
        this.cid = cid;
        this.animType = animType;
        this.pageType = pageType;
    }

    @Override // java.lang.Runnable
    public void run() {
        JSONObject json = new JSONObject();
        try {
            json.put("value", PayStatistics.currentReferrer);
            json.put("from", PayStatistics.getFrom());
            json.put("page", "reader");
            json.put("source", this.source);
            JSONObject ext = new JSONObject();
            ext.put("duration", this.duration);
            ext.put("gid", this.gid);
            ext.put("cid", this.cid);
            ext.put("anim_type", this.animType);
            ext.put("page_type", this.pageType);
            // Only the start_reader source gets extra fields from CopyWelbeRixDataTask.fillExt.
            if (TextUtils.equals(this.source, "start_reader")) {
                CopyWelbeRixDataTask.fillExt(ext);
            }
            // ext is stored as a string rather than a nested object, so it arrives in serialized
            // form inside the event.
            json.put("ext", ext.toString());
            NovelLogger.debug("NovelPerformanceUbc", "readerStart ext = " + ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcManager androidxRouter = NovelStatUtils.getEventSender();
        String event = androidxRouter.buildEventValue(json.toString());
        // When no UBC service is available, the event value is built but not sent.
        if (androidxRouter.getUbcService() != null) {
            androidxRouter.getUbcService().onEvent("580", event);
        }
    }
}
