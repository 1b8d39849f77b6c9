package app.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.banner.BannerController;
import app.banner.CountDownManager;
import app.chapter.AdResponse;
import app.chapter.OnlineBook;
import app.dbtask.DbAccessor;
import app.dbtask.NovelDbHelper;
import app.novel.reader.NovelStorage;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.tab.TabManager;
import app.shelf.DbManager;
import novel.ad.VelroRaRepository;
import novel.sdk.base.shelf.data.ShelfManager;
import server.AdRoutes;
import server.NovelServer;
import tracker.ViewTracker;

/**
 * The reader's own ads, with a book opened from the Shelf tab and ads in the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdsTest {
    static final long GID = 7101L;
    Application app;
    NovelServer server;
    AdRoutes ads;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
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
        TabManager.instance = null;
        NovelBookShelfManager.sInstance = null;
        NovelStorage.lastClickTime = 0;
        DbAccessor.instance = null;
        DbManager.instance = null;
        if (NovelDbHelper.instance != null) {
            NovelDbHelper.instance.close();
            NovelDbHelper.instance = null;
        }
    }

    @Test
    public void openingTheReaderPreloadsItsAdsInOneRequest() throws Exception {
        String image = server.getBaseUrl() + "/img/ad.png";
        ads.readerAd("ad1", "image", "First ad", image, image + ".mp4")
                .readerAd("ad2", "image", "Second ad", image, image + ".mp4")
                .readerAd("ad3", "image", "Third ad", image, image + ".mp4")
                .readerAd("ad4", "image", "Fourth ad", image, image + ".mp4");
        openFromShelf();
        waitFor(new Callable<Boolean>() {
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
        final FBReader reader = openFromShelf();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(reader.getWindow().getDecorView(), "Banner one");
            }
        });
        assertEquals(Integer.valueOf(1), ads.requests.get("piratedbaradbanner"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(new Callable<Boolean>() {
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

    FBReader openFromShelf() throws Exception {
        OnlineBook book = new OnlineBook();
        book.gid = GID;
        book.name = "Ad Book";
        book.author = "Author";
        ShelfManager.getInstance(app).addBook(book, false);
        DbManager.getInstance().executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
        Intent intent = new Intent(app, NovelHomeActivity.class).putExtra("param", "{\"tab\":900}");
        Activity home = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        final NovelBookShelfTab tab = TabManager.getInstance().findBookShelfTab();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.shelfAdapter != null && tab.shelfAdapter.getItems() != null
                        && tab.shelfAdapter.getItems().size() == 1 && bookView(tab.recyclerView) != null;
            }
        });
        bookView(tab.recyclerView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the tap started nothing", started);
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        FBReader reader = Robolectric.buildActivity(FBReader.class, started).setup().get();
        reader.widget.layout(0, 0, 900, 1600);
        return reader;
    }

    static View bookView(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof NovelBaseShelfItemView) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
