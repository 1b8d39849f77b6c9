package novel.banner;

import android.text.TextUtils;
import android.view.View;

import app.chapter.AdInfo;
import app.novel.offline.NovelUtility;
import app.novel.offline.VelroRaUtils;

/**
 * Click on the in-page banner image: reports the click and opens the ad's landing page.
 */
public class AdBannerClickListener implements View.OnClickListener {

    public final AdViewProcessor processor;
    public final AdInfo info;

    public AdBannerClickListener(AdViewProcessor processor, AdInfo info) {
        this.processor = processor;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (info == null || TextUtils.isEmpty(info.lpRealUrl)) {
            return;
        }
        VelroRaUtils.sendReaderAdStat("click", "yunyingencodechapter");
        NovelUtility.openUrlCompat(view.getContext(), info.lpRealUrl);
    }
}
