/*
 * Posted 200 ms after a confirmed add. It appends stat parameters to a fixed in-app scheme URL and
 * opens it. The parameters hold fixed source, page, ubcId and from values, the book's gid, the
 * value from NovelUtility.getCurrentCid() and, when the book's extra JSON parses, its fromaction
 * value.
 */
package app.novel.guide;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.book.BookInfo;
import app.novel.offline.NovelUtility;
import app.novel.pay2.PayStatistics;
import app.ui.util.CommonUtils;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

public class ShowNovelToastRunnable implements Runnable {
    public final BookInfo novelInfo;

    public ShowNovelToastRunnable(NovelInstallManager instance, BookInfo info) {
        this.novelInfo = info;
    }

    @Override
    public void run() {
        String value;

        Map<String, String> params = new HashMap<>();
        params.put("source", "goshelf");
        params.put("page", "toast");
        params.put("ubcId", "753");
        params.put("from", "novel");
        // novelInfo must be non-null here, because its gid is read directly.
        params.put("gid", novelInfo.gid);
        params.put("cid", NovelUtility.getCurrentCid());

        // The extra string from PayStatistics is parsed as JSON. If that throws, the error is
        // logged and value is left out while the other parameters still go out; a missing
        // fromaction key gives an empty value.
        try {
            value = PayStatistics.getExtra(novelInfo.gid);
            value = (new JSONObject(value)).optString("fromaction");
            params.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
            NovelLogger.logError(e.toString());
        }

        // The scheme and its payload are fixed, percent-encoded text; only the parameters appended
        // below change from call to call.
        String url =
                "baiduboxapp://novel/showNovelToast?param=%7b%22title%22%3a%22%e5%b7%b2%e6%88%90%e5%8a%9f"
                        + "%e5%8a%a0%e5%85%a5%e4%b9%a6%e6%9e%b6%22%2c%22button%22%3a%22%e6%9f%a5%e7%9c"
                        + "%8b%22%2c%22scheme%22%3a%22baiduboxapp%3a%2f%2fappTab%2fselect%3fitem%3dhome"
                        + "%26upgrade%3d0%26params%3d%257B%2522channel%2522%253A%252232%2522%252C%2522"
                        + "ceiling%2522%253A%25221%2522"
                        + "%252C%2522tab_info%2522%253A%257B%2522id%2522%253A%252232%2522%252C%2522name"
                        + "%2522%253A%2522%25E5%25B0%258F%25E8%25AF%25B4%2522%252C%2522canDelete%2522%2"
                        + "53A%25221%2522%252C%2522canDegrade%2522%253A%25221%2522%252C%2522canTTS%2522"
                        + "%253A%25220%2522%252C%2522rnInfo%2522%253A%257B%2522bundleId%2522%253A%2522b"
                        + "ox.rnplugin.feedhn%2522%252C%2522moduleName%2522%253A%2522Novel%2522%257D%25"
                        + "7D%252C%2522tab_extend_info%2522%253A%2522%257B%255C%2522fromaction%255C%252"
                        + "2%253A%255C%2522novel_reader%255C%2522%257D%2522%257D%26next%3dbaiduboxapp%2"
                        + "53a%252f%252fnovel%252fopenNovelTab%253fparam%253d%25257b%252522fromaction%"
                        + "252522%25253a%252522novel_reader%252522%25252c%252522tab%252522%25253a1000%2"
                        + "5257d%22%2c%22ubcParams%22%3a%7b%22source%22%3a%22goshelf%22%2c%22page%22%3a"
                        + "%22toast%22%2c%22from%22%3a%22novel%22%2c%22ubcId%22%3a%22753%22%7d%7d";
        // appendUbcParams merges the map into the URL before CommonUtils.openScheme dispatches it.
        url = NovelStatUtils.appendUbcParams(url, params);
        CommonUtils.openScheme(url);
    }
}
