/*
 * Sends show statistics for video ads through two channels: a VelroRaUtils.reportStat event and a
 * NovelStatUtils ad stat. reportVideoShow reports for the novel detail page. reportVideoState
 * reports for the NAVIDEO page, and its flag chooses the ad type parameter and the trailing
 * values. Both return early on a null ad item and take the orientation value from the reader's
 * turn mode.
 */
package novel.banner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.book.ReaderManager;
import app.chapter.AdItem;
import app.novel.offline.VelroRaUtils;
import novel.ad.AdGate;
import adlog.AdEventType;
import adlog.AdArea;
import adlog.AdPage;
import runtime.AppContext;
import novel.shelf.NovelStatUtils;
import novel.util.ClickThrottle;

@Deprecated
public abstract class VideoAdReporter {

    static {
        new AtomicBoolean(false);
    }

    public static void reportVideoShow(AdItem bannerInfo) {
        if(bannerInfo == null) return;
        ReaderManager manager = ReaderManager.getInstance(AppContext.getAppContext());
        // Turn mode 2 gives sign 1, which is reported as "0"; any other turn mode is reported as
        // "1".
        int sign = manager.turnMode == 2 ? 1 : 0;

        VelroRaUtils.reportStat(AdEventType.SHOW, AdPage.NOVELDETAIL, AdArea.VIDEO, VelroRaUtils.getCurrentAdId(), sign != 0 ? "0" : "1", "" + AdGate.getStrategyCount(false), null, "0");

        String style = bannerInfo.style;
        NovelStatUtils.sendAdStat("novel", "show", "afd", "720", "", style, ClickThrottle.getAdTypeParam(style));
    }

    public static void reportVideoState(final AdItem info, boolean reachLimit) {
        if(info == null) return;
        ReaderManager manager = ReaderManager.getInstance(AppContext.getAppContext());
        int horizontal = manager.turnMode == 2 ? 1 : 0;
        String fromPendingText = "";
        String vName = "1";
        // With reachLimit true, the stat carries the ad type derived from the style and the report
        // ends with "1", "0". With false, the stat carries "force" and the report ends with an
        // empty string and "1".
        if(reachLimit) {
            String style = info.style;
            NovelStatUtils.sendAdStat("novel", "show", "afd", "720", "", style, ClickThrottle.getAdTypeParam(style));

            vName = "0";
            fromPendingText = "1";
        } else {
            NovelStatUtils.sendAdStat("novel", "show", "afd", "720", "", info.style, "force");
            fromPendingText = "";
            vName = "1";
        }
        // The strategy count is requested with true here, while reportVideoShow passes false.
        VelroRaUtils.reportStat(AdEventType.SHOW, AdPage.NAVIDEO, AdArea.VIDEO, VelroRaUtils.getCurrentAdId(), horizontal != 0 ? "0" : "1", String.valueOf(AdGate.getStrategyCount(true)), fromPendingText, vName);
    }

}
