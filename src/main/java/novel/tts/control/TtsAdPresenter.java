/*
 * Presents paged book recommendations in the TTS player panel. Loads run through PageRequest with
 * a TtsListLoadCallback, and ApplyTtsListRunnable applies the results on the main thread. adList
 * is static, so the last loaded list is shared by all presenters and shown again on the next f
 * call. Calling a moves to the next page, and a failed load started by a moves the page back.
 * Selecting an item opens its detail screen and closes the player.
 */
package novel.tts.control;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.reader.tts.widget.VoicePlayerAdView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import runtime.AppContext;
import net.NetworkUtils;
import novel.reader.voice.ReaderSession;
import novel.shelf.NovelStatUtils;
import recommend.NovelItem;
import request.PageRequest;
import util.StringUtils;
import tts.TtsFlowTracker;
import tts.TtsStats;
import ttsui.AdListView;

public class TtsAdPresenter implements VoicePlayerAdView.b_2 {

    public AdListView view;
    /**
     * Built once when the class loads. Item selection posts its form data to this URL.
     */
    public static final String detailUrl = NetworkUtils.getBaseUrl() + "/detail?action=novel&type=detail";

    public static List<NovelItem> adList;

    /**
     * Starts at 1. It goes up before a paged load and comes back down when that load fails.
     */
    public int page = 1;

    @Override
    public void a() {
        TtsStats.getInstance().clickChapterBuyAutoPay();
        // Raised before the load so the request asks for the next page;
        // TtsListLoadCallback.onError lowers it again on failure.
        page++;
        loadAds(true);
    }

    public TtsAdPresenter(AdListView view) {
        this.view = view;
    }

    /**
     * Shows the cached list right away when it is non-empty. It then always requests the current
     * page, without paging, so the cache gets refreshed.
     */
    public void f() {
        if (adList != null && adList.size() > 0) {
            AdListView view = this.view;
            if (view != null) {
                view.showLoading();
                view.showAds(adList);
            }
        }

        loadAds(false);
    }

    public final void postRefreshTask() {
        RefreshTtsPanelRunnable runnable = new RefreshTtsPanelRunnable(this);
        NovelStatUtils.postToMain(runnable);
    }

    /**
     * An out-of-range index or a missing list returns with no effect. A null item at a valid index
     * still closes the player and sends the destroy stat.
     */
    public void b(int index) {
        if (adList == null || index >= adList.size() || index < 0) {
            return;
        }
        TtsStats.getInstance().clickTuiJian();
        NovelItem item = adList.get(index);
        if (item != null) {
            Intent intent = new Intent(AppContext.getContext(), DiscoveryNovelDetailActivity.class);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gid", item.gid);
                jsonObject.put("fromaction", NovelHomeActivity.fromAction);
                jsonObject.put("frombox", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The POST body is "data=" followed by the JSON holding gid, fromaction and frombox.
            String data = StringUtils.newBuilder("data=").append(jsonObject.toString()).toString();
            final String title = item.title;
            intent.putExtra("key_request_url", detailUrl);
            intent.putExtra("key_request_method", "post");
            intent.putExtra("key_request_postdata", data);
            intent.putExtra("key_novel_title", title);
            intent.putExtra("key_need_params", true);
            JSONObject mCustomJson = new JSONObject();
            final JSONArray mCustomArray = new JSONArray();
            mCustomArray.put("3");
            try {
                mCustomJson.put("toolids", mCustomArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("toolbaricons", mCustomJson.toString());
            // The activity is started from the application context rather than an activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }

        ReaderSession.getInstance().closePlayer();
        TtsFlowTracker.getInstance().onReaderDestroyStat();
    }

    /**
     * Does nothing when no book is open. Otherwise it requests the current page for the book's
     * gid. refreshOnEnd only decides whether a failure lowers the page.
     */
    public final void loadAds(boolean refreshOnEnd) {

        if (ReaderSession.getInstance().bookInfo == null) {
            return;
        }
        final String bookId = ReaderSession.getInstance().bookInfo.gid;

        PageRequest task = new PageRequest(bookId, page)
                ;
        task. callback = new TtsListLoadCallback(this, refreshOnEnd);
        task.execute();
    }

    public static void refreshView(TtsAdPresenter presenter) {
        presenter.postRefreshTask();
    }

    public static int decrementPage(TtsAdPresenter presenter) {
        // Post-decrement returns the old value; for example, with page 3 it returns 3 and leaves
        // page at 2.
        return presenter.page--;
    }

    public static AdListView getView(TtsAdPresenter presenter) {
        return presenter.view;
    }
}
