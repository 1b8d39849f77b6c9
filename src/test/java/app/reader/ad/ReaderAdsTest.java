package app.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.banner.BannerController;
import app.banner.CountDownManager;
import app.chapter.AdResponse;
import app.reader.OpenReader;
import app.reader.ReaderOpenBookTest;
import novel.ad.VelroRaRepository;
import server.AdRoutes;
import server.NovelServer;
import tracker.ViewTracker;

/**
 * The reader's own ads, with a book opened from the Shelf tab and ads in the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdsTest {
    NovelServer server;
    AdRoutes ads;

    @Before
    public void setUp() throws Exception {
        server = NovelServer.start();
        ads = AdRoutes.install(server);
        VelroRaRepository.instance.clearAll();
    }

    @After
    public void tearDown() {
        server.stop();
        VelroRaRepository.instance.clearAll();
        if (CountDownManager.instance != null && CountDownManager.instance.timer != null) {
            CountDownManager.instance.timer.cancel();
        }
        CountDownManager.instance = null;
        BannerController.instance = null;
        ViewTracker.getInstance().bottomView = null;
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void openingTheReaderPreloadsItsAdsInOneRequest() throws Exception {
        String image = server.getBaseUrl() + "/img/ad.png";
        ads.readerAd("ad1", "image", "First ad", image, image + ".mp4")
                .readerAd("ad2", "image", "Second ad", image, image + ".mp4")
                .readerAd("ad3", "image", "Third ad", image, image + ".mp4")
                .readerAd("ad4", "image", "Fourth ad", image, image + ".mp4");
        OpenReader.open("Ad Book");
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VelroRaRepository.pendingAds.size() == 3 && !VelroRaRepository.loading;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), ads.requests.get("piratedad"));
        AdResponse top = VelroRaRepository.pendingAds.peek();
        assertEquals(1, top.adType);
        assertEquals("Third ad", top.adInfo.ads.get(0).adInfos.get(0).materials.get(0).title);
    }

    @Test
    public void theBottomBannerShowsAnAdAndRefreshesOnItsCountdown() throws Exception {
        String image = server.getBaseUrl() + "/img/banner.png";
        ads.banner("banner_pic_text", image, "Banner one", 3).banner("banner_pic_text", image, "Banner two", 3);
        final FBReader reader = OpenReader.open("Ad Book").get();
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(reader.getWindow().getDecorView(), "Banner one");
            }
        });
        assertEquals(Integer.valueOf(1), ads.requests.get("piratedbaradbanner"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(reader.getWindow().getDecorView(), "Banner two");
            }
        });
        assertFalse(shows(reader.getWindow().getDecorView(), "Banner one"));
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
