package app.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.banner.BannerController;
import app.banner.CountDownManager;
import app.chapter.AdResponse;
import app.reader.OpenReader;
import app.reader2.ShiftPageViewController;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import ad.AdManager;
import io.PageState;
import mirevel.HypertextAdManager;
import app.novel.facade.NovelHomeAds;
import app.novel.facade.NovelStats;
import com.example.novelaarmerge.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import prefs.PreferenceStore;
import server.ReaderRoutes;
import server.ShelfRoutes;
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
        ShiftPageViewController.isInitialized = false;
        AdManager.getInstance().adInterval = 0;
        NovelStats.saveParam(false);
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
    public void aReaderAdWithoutAVideoIsPreloaded() throws Exception {
        String image = server.getBaseUrl() + "/img/ad.png";
        ads.readerAd("ad1", "image", "Image ad", image, null);
        OpenReader.open("Ad Book");
        waitForPreloadedAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image ad", VelroRaRepository.pendingAds.peek().adInfo.ads.get(0).adInfos.get(0).materials.get(0).title);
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

    /**
     * The server has a reader ad with the title; the host hands on the server's ad frequency (an ad page after every
     * two pages) and its ad switch, which lets the reader show its ads or not.
     */
    private void adEveryTwoPages(String title, boolean adSwitch) throws Exception {
        String image = server.getBaseUrl() + "/img/ad.png";
        ads.readerAd("ad1", "largeVideo", title, image, image + ".mp4");
        NovelHomeAds.setFrequency(2);
        NovelStats.saveParam(adSwitch);
    }

    /** The reader's open has preloaded the server's ads. */
    private static void waitForPreloadedAds() throws Exception {
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !VelroRaRepository.pendingAds.isEmpty() && !VelroRaRepository.loading;
            }
        });
    }

    @Test
    public void theScrollingListShowsAnAdPageAfterTheServersNumberOfPages() throws Exception {
        adEveryTwoPages("First ad", true);
        ReaderRoutes.install(server).book(6302L, "One", ReaderOpenBookTest.paragraphs("first", 120), "Two",
                ReaderOpenBookTest.paragraphs("second", 3), "Three", ReaderOpenBookTest.paragraphs("third", 3));
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6302L, "Ad Scroll Book");
        ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1");
        waitForPreloadedAds();
        final ShiftPageViewController list = ReaderOpenBookTest.toScrollMode(reader);
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter.getCount() > 3;
            }
        });
        assertEquals(PageState.Ready, list.adapter.getItem(0).type);
        assertEquals(PageState.Ready, list.adapter.getItem(1).type);
        assertEquals(PageState.AD, list.adapter.getItem(2).type);
        assertEquals(PageState.Ready, list.adapter.getItem(3).type);
        // the ad page shows the host's reader ad view, filled with a preloaded ad
        list.listView.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.listView.getChildAt(0).findViewById(R.id.ad_view_container));
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(list.listView.getChildAt(0), "First ad");
            }
        });
    }

    @Test
    public void withTheHostsAdSwitchOffTheScrollingListShowsNoAdPage() throws Exception {
        adEveryTwoPages("First ad", false);
        ReaderRoutes.install(server).book(6306L, "One", ReaderOpenBookTest.paragraphs("first", 120), "Two",
                ReaderOpenBookTest.paragraphs("second", 3));
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6306L, "No Ad Book");
        ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1");
        waitForPreloadedAds();
        final ShiftPageViewController list = ReaderOpenBookTest.toScrollMode(reader);
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter.getCount() > 3;
            }
        });
        for (int i = 0; i < list.adapter.getCount(); i++) {
            assertNotEquals(PageState.AD, list.adapter.getItem(i).type);
        }
    }

    @Test
    public void thePageModeShowsAnAdPageAfterTheServersNumberOfPages() throws Exception {
        final FBReader reader = openAdPageBook(6305L, "Page ad");
        String second = turnToAdPage(reader, "Page ad");
        // the next turn goes on with the text after the second page
        OpenReader.tapRight(reader);
        shadowOf(Looper.getMainLooper()).idle();
        assertNextTextPage(reader, second, "Page ad");
    }

    @Test
    public void theHostClosingTheAdPageGoesOnWithTheText() throws Exception {
        final FBReader reader = openAdPageBook(6307L, "Closed ad");
        String second = turnToAdPage(reader, "Closed ad");
        NovelHomeAds.closeAdView();
        shadowOf(Looper.getMainLooper()).idle();
        assertNextTextPage(reader, second, "Closed ad");
        assertEquals(0, AdManager.getInstance().showState);
    }

    /** Opens from the shelf a book with an ad page after every two pages in the page mode, once its ads are preloaded. */
    private FBReader openAdPageBook(long gid, String adTitle) throws Exception {
        adEveryTwoPages(adTitle, true);
        ReaderRoutes.install(server).book(gid, "One", ReaderOpenBookTest.paragraphs("first", 120), "Two",
                ReaderOpenBookTest.paragraphs("second", 3));
        FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), gid, adTitle + " Book");
        ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1\n");
        waitForPreloadedAds();
        return reader;
    }

    /** Two pages shown, then the ad page: the preloaded ad, no text; returns the second page's text. */
    private static String turnToAdPage(FBReader reader, final String adTitle) throws Exception {
        final View screen = reader.getWindow().getDecorView();
        OpenReader.tapRight(reader);
        shadowOf(Looper.getMainLooper()).idle();
        String second = ReaderOpenBookTest.drawn(reader.widget);
        assertFalse(second.contains("first chapter line 1\n"));
        OpenReader.tapRight(reader);
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(screen, adTitle);
            }
        });
        assertFalse(ReaderOpenBookTest.drawn(reader.widget).contains("chapter line"));
        return second;
    }

    /** The ad is gone and the page shown goes on with the text after the second page. */
    private static void assertNextTextPage(FBReader reader, String second, String adTitle) {
        assertFalse(shows(reader.getWindow().getDecorView(), adTitle));
        String[] lines = second.trim().split("\n");
        int next = Integer.parseInt(lines[lines.length - 1].replace("first chapter line ", "")) + 1;
        String third = ReaderOpenBookTest.drawn(reader.widget);
        assertTrue(third, third.contains("first chapter line " + next + "\n"));
    }

    @Test
    public void aChapterEndShowsItsAdInTheScrollingList() throws Exception {
        final FBReader reader = openChapterEndAdBook(6303L, "End ad", 3, null);
        final ShiftPageViewController list = ReaderOpenBookTest.toScrollMode(reader);
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter.getCount() > 1;
            }
        });
        // the first chapter's single page is followed by its end ad
        assertEquals(PageState.Ready, list.adapter.getItem(0).type);
        assertEquals(PageState.AD, list.adapter.getItem(1).type);
        assertEquals(0, list.adapter.getItem(1).chapterIndex);
        list.listView.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(list.listView, "End ad");
            }
        });
    }

    @Test
    public void linkedWordsLoadTheirAdsAndATapOpensTheAd() throws Exception {
        ReaderRoutes.install(server).book(6401L, "One", "A dragon sleeps here\nquiet line", "Two", "two text");
        ads.word(6401L, "dragon", "word-dragon").wordAd("word-dragon", "Dragon ad", server.getBaseUrl() + "/ad/dragon");
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6401L, "Word Book");
        // the book's word list loads, the page is laid out with the word marked and the word's ad preloads
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ReaderOpenBookTest.drawn(reader.widget);
                return HypertextAdManager.getInstance().cachedAds.containsKey("word-dragon");
            }
        });
        assertEquals(Integer.valueOf(1), ads.requests.get("hypertextword"));
        assertEquals(Integer.valueOf(1), ads.requests.get("hypertextad"));
        // the marked word is drawn on its own (through its span), between the plain runs of its line
        Canvas canvas = new Canvas(Bitmap.createBitmap(900, 1600, Bitmap.Config.ARGB_8888));
        reader.widget.draw(canvas);
        List<String> runs = new ArrayList<>();
        ShadowCanvas.TextHistoryEvent word = null;
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            runs.add(shadowOf(canvas).getDrawnTextEvent(i).text);
            if (shadowOf(canvas).getDrawnTextEvent(i).text.equals("dragon")) {
                word = shadowOf(canvas).getDrawnTextEvent(i);
            }
        }
        assertTrue(runs.toString(), runs.toString().contains("A , dragon,  sleeps here, quiet line"));

        // a tap on the word opens its ad's page, not the menu
        int x = reader.reader.pageView.getLeftMargin() + (int) (word.x + word.paint.measureText("dragon") / 2);
        int y = reader.reader.pageView.getTopMargin() + (int) word.y - 1;
        assertTapOpensAd(reader, reader.widget, x, y, "/ad/dragon");
    }

    /** A tap at (x, y) of the view opens the ad page at the server's path, and not the reader's menu. */
    private void assertTapOpensAd(FBReader reader, View view, int x, int y, String path) {
        OpenReader.tap(view, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(server.getBaseUrl() + path, opened.getStringExtra("bdsb_light_start_url"));
        assertFalse(reader.p2());
    }

    @Test
    public void inTheScrollingListALinkedWordLoadsItsAdAndATapOpensIt() throws Exception {
        ReaderRoutes.install(server).book(6402L, "One", ReaderOpenBookTest.paragraphs("first", 40) + "wyvern sleeps here", "Two", "two text");
        ads.word(6402L, "wyvern", "word-wyvern").wordAd("word-wyvern", "Wyvern ad", server.getBaseUrl() + "/ad/wyvern");
        final FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), 6402L, "Scroll Word Book");
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ReaderOpenBookTest.drawn(reader.widget);
                return reader.reader.linkManager.adKeys.containsKey("wyvern");
            }
        });
        // the word stands on the chapter's last page, which the page mode did not draw
        assertFalse(HypertextAdManager.getInstance().cachedAds.containsKey("word-wyvern"));
        final ShiftPageViewController list = ReaderOpenBookTest.toScrollMode(reader);
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter.getCount() > 1 && list.adapter.getItem(list.adapter.getCount() - 1).isChapterEnd();
            }
        });
        // the list's loads end first, so that none of them lands on the list after the row is selected
        ReaderOpenBookTest.settleList(list);
        final int row = list.adapter.getCount() - 1;
        list.listView.setSelection(row);
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HypertextAdManager.getInstance().cachedAds.containsKey("word-wyvern");
            }
        });
        assertEquals(Integer.valueOf(1), ads.requests.get("hypertextad"));
        // a tap on the word of the page in the list opens its ad's page, not the menu
        io.Paragraph word = null;
        for (io.Paragraph area : list.adapter.getItem(row).textPage.paragraphs.paragraphs) {
            word = "word-wyvern".equals(area.info.control.argument) ? area : word;
        }
        int x = reader.reader.pageView.getLeftMargin() + (word.minValue + word.maxValue) / 2;
        ReaderOpenBookTest.waitFor("the row laid out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the page drawn as the screen draws it: a load that ends hides the list until the page's next draw
                ReaderOpenBookTest.drawn(reader.widget);
                return list.listView.getChildAt(row - list.listView.getFirstVisiblePosition()) != null;
            }
        });
        int y = list.listView.getChildAt(row - list.listView.getFirstVisiblePosition()).getTop()
                + reader.reader.pageView.getTopMargin() + (word.startIndex + word.endIndex) / 2;
        assertTapOpensAd(reader, list.listView, x, y, "/ad/wyvern");
    }

    @Test
    public void aChapterEndShowsItsAdAtTheFootOfItsLastPage() throws Exception {
        final FBReader reader = openChapterEndAdBook(6304L, "Tail ad", 60, null);
        final View screen = reader.getWindow().getDecorView();
        assertFalse(shows(screen, "Tail ad"));
        // the pages turn to the chapter's last one, whose foot shows the chapter's tail ad
        while (!ReaderOpenBookTest.drawn(reader.widget).contains("first chapter line 60\n")) {
            OpenReader.tapRight(reader);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(screen, "Tail ad");
            }
        });
    }

    /** A chapter whose content answer carries a reward offer shows its text at the chapter's end; a tap on it offers the reward video. */
    @Test
    public void aChapterEndShowsTheRewardTextItsContentCarriesAndATapOffersTheVideo() throws Exception {
        ads.rewardVideo("9", "Reward video", server.getBaseUrl() + "/video/9.mp4");
        final FBReader reader = openChapterEndAdBook(6305L, "Tail ad", 60, new JSONObject().put("doc", "看视频免30分钟广告")
                .put("reward_type", "1").put("reward_num", "30").put("retry_num", "1"));
        final View screen = reader.getWindow().getDecorView();
        while (!ReaderOpenBookTest.drawn(reader.widget).contains("first chapter line 60\n")) {
            OpenReader.tapRight(reader);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the chapter's foot shows the reward text in the ad's place, and its tap offers the reward video
        ReaderOpenBookTest.waitFor("the reward text", () -> shows(screen, "看视频免30分钟广告"));
        assertFalse(shows(screen, "Tail ad"));
        // read for a while: a tap within two seconds of the shelf's is taken for the same one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        reader.findViewById(R.id.ad_jili_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent[] video = new Intent[1];
        ReaderOpenBookTest.waitFor("the reward video", () -> {
            video[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return video[0] != null && NovelAdJiliVideoActivity.class.getName().equals(video[0].getComponent().getClassName());
        });
        NovelAdJiliVideoActivity videoScreen = Robolectric.buildActivity(NovelAdJiliVideoActivity.class, video[0]).setup().get();
        assertEquals("Reward video", videoScreen.rewardAd.title);
    }

    /**
     * Opens from the shelf a book whose first chapter has the given number of lines (and the reward
     * offer its content answer carries, if any), with the host's ad switch on, the book's bookfree
     * answer turning chapter-end ads on and one ad of the title in the server; returns once the ad is
     * preloaded.
     */
    FBReader openChapterEndAdBook(long gid, String adTitle, int lines, JSONObject reward) throws Exception {
        String image = server.getBaseUrl() + "/img/ad.png";
        ads.readerAd("ad1", "largeVideo", adTitle, image, image + ".mp4");
        NovelStats.saveParam(true);
        ShelfRoutes.install(server);
        server.put("chapterendad:" + gid, 1);
        ReaderRoutes.install(server).book(gid, "One", ReaderOpenBookTest.paragraphs("first", lines), "Two",
                ReaderOpenBookTest.paragraphs("second", 3)).chapter(gid, 0).rewardInfo = reward;
        FBReader reader = ReaderOpenBookTest.openFromShelf(RuntimeEnvironment.getApplication(), gid, adTitle + " Book");
        ReaderOpenBookTest.waitForPageText(reader, "first chapter line 1");
        ReaderOpenBookTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PreferenceStore.get("NOVEL_SP_READER").prefs.getBoolean("key_can_show_chapter_end_ad", false)
                        && !VelroRaRepository.pendingAds.isEmpty() && !VelroRaRepository.loading;
            }
        });
        return reader;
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
