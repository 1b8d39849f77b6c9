package adparams;

import android.view.View;

import java.util.HashMap;

import novel.util.ClickThrottle;

/**
 * What a banner view reports when it is shown and clicked; subclasses add what their ad style
 * needs (monitor URLs, a landing page).
 */
public class BannerParams {
    public final boolean legal;
    public final String reportId;
    public final String statType;

    public BannerParams(boolean legal, String reportId, String statType) {
        this.legal = legal;
        this.reportId = reportId;
        this.statType = statType;
    }

    public void onShow() {
        report("show");
    }

    public void onClick(View view) {
        report("click");
    }

    public void report(String action) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("report_id", reportId == null ? "" : reportId);
        ClickThrottle.onEvent("1022", action, "reader", "banner", statType, null, ext);
    }
}
