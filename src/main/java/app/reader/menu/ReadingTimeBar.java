/*
 * Fills a container with a bottom view supplied by the reader host, and builds the reading-time
 * text shown there. attachBottomView creates that view once and re-adds it on each call.
 * refreshReadTimeText sums the counted reading seconds, capped speech playback time and a stored
 * history value, then publishes the result as a status string through AppState.
 */
package app.reader.menu;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONObject;

import app.book.ReaderHost;
import app.book.ReaderManager;
import app.reader.controller.ReaderController;
import io.ReadingStats;
import model.ReadType;

public final class ReadingTimeBar {

    public ViewGroup container;
    /**
     * Kept between calls, so the host is asked to create the bottom view only while this is still
     * null.
     */
    public LinearLayout bottomView;

    public ReadingTimeBar(ViewGroup container) {
        this.container = container;
    }

    /**
     * 将底部视图放入容器。
     * createRecommendView("get_bottom_view", "") 只在首次获取时调用
     */
    public void attachBottomView() {
        ReaderHost host = AppState.getReaderHost();

        if (container == null || host == null) {
            return;
        }

        if (bottomView == null) {
            bottomView = (LinearLayout)
                    host.createRecommendView("get_bottom_view", "");
        }

        // The container is emptied on every call, so it ends up holding only the bottom view, or
        // nothing when the host gave none.
        container.removeAllViews();

        if (bottomView != null) {
            // 确保 bottomView 没有父容器
            if (bottomView.getParent() != null) {
                ((ViewGroup) bottomView.getParent()).removeView(bottomView);
            }

            container.addView(
                    bottomView,
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
            );
        }
    }

    /**
     * 计算阅读时长并更新底部文案，始终返回空串
     */
    public String refreshReadTimeText() {
        ReaderController c = AppState.getReaderController();
        FBReader fbReader = AppState.getFbReader();

        if (c == null || fbReader == null) {
            return "";
        }

        ReaderHost host = ReaderManager.getInstance(c.appContext).host;
        Book book = c.currentBook;

        if (host == null || !host.isBookPurchased() || book == null) {
            return "";
        }

        // Local TXT books get no reading-time text.
        if (book.getReadType() == ReadType.LOCAL_TXT) {
            return "";
        }

        long readTime = ReadingStats.readSeconds;

        // While speech playback reports PLAYING and VoicePlayManager.I is non-zero, (now minus
        // VoicePlayManager.I) / 1000 is added; e.g. a difference of 2,700,000 ms gives 2700 s,
        // which is cut to 1800.
        if (c.voiceManager != null
                && c.voiceManager.g0()
                == VoicePlayManager.c_2.PLAYING
                && VoicePlayManager.I != 0L) {

            long ttsSeconds =
                    (System.currentTimeMillis()
                            - VoicePlayManager.I) / 1000L;

            if (ttsSeconds >= 1800L) {//超过半小时当半小时
                ttsSeconds = 1800L;
            }
            readTime += ttsSeconds;
        }

        JSONObject extra = host.getBookExtraJson();
        // A history value that is missing or not readable as a long adds nothing; a read failure
        // is printed and the total is kept.
        if (extra != null && extra.has("history")) {
            try {
                readTime += extra.getLong("history");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For 5430 s, hours = 1 and minutes = (5430 - 3600) / 60 = 30, which uses the
        // hours-and-minutes string; 300 s gives 0 hours and 5 minutes, which uses the minutes-only
        // string.
        int hours =
                (int) (readTime / 3600L);
        int minutes =
                (int) ((readTime - hours * 3600) / 60L);

        if (hours > 0) {
            String text = String.format(
                    c.appContext.getResources().getString(
                            R.string.bdreader_real_time_read_flow_str),
                    hours, minutes);

            AppState.setStatusText("set_default_bottom_str", text);
        } else if (hours == 0 && minutes > 0) {
            String text = String.format(
                    c.appContext.getResources().getString(
                            R.string.bdreader_real_time_read_flow_str2),
                    minutes);

            AppState.setStatusText("set_default_bottom_str", text);
        }

        return "";
    }
}
