package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.ListView;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bookmark.Bookmark;
import server.NovelServer;
import server.ReaderRoutes;

/**
 * The menu's bookmark button marks the chapter read; after the book is closed and opened again,
 * the catalogue's bookmark tab lists the marks newest first and a tap goes back there.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderBookmarkMenuTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void bookmarkSurvivesReopeningAndTapGoesThere() throws Exception {
        ActivityController<FBReader> first = OpenReader.open("mark1");
        FBReader reader = first.get();
        OpenReader.tapRight(reader);
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 2 text");
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_bookmark);
        assertFalse(reader.p2());
        OpenReader.tapRight(reader);
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 3 text");
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_bookmark);
        first.pause().stop().destroy();

        reader = OpenReader.open("mark1").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_catalog);
        OpenReader.tap(reader, R.id.change_chapter_tab_bookmarks);
        ListView list = (ListView) reader.findViewById(R.id.change_chapter_bookmarks).findViewById(R.id.chapterList);
        assertEquals(2, list.getAdapter().getCount());
        Bookmark newest = (Bookmark) list.getAdapter().getItem(0);
        assertEquals(2, newest.chapterIndex);
        assertEquals("Chapter 3", newest.text);

        ReaderOpenBookTest.waitFor("the list laid out on screen", OpenReader.laidOut(list));
        list.performItemClick(null, 1, 1);
        assertEquals(1, reader.reader.pageView.state.chapterIndex);
        ReaderOpenBookTest.waitForPageText(reader, "Chapter 2 text");
        assertFalse(reader.p2());
    }

    /** A mark made on a later page of a chapter opens that page, not the chapter's start. */
    @Test
    public void bookmarkOnALaterPageReturnsToThatPage() throws Exception {
        long gid = OpenReader.gid("mark2");
        NovelServer server = NovelServer.get() != null ? NovelServer.get() : NovelServer.start();
        ReaderRoutes routes = server.get("reader.routes");
        if (routes == null) {
            routes = ReaderRoutes.install(server);
        }
        routes.book(gid, "Long", ReaderOpenBookTest.paragraphs("long", 90), "Next", "next text");
        Application app = RuntimeEnvironment.getApplication();
        OpenReader.forgetHost();
        ActivityController<FBReader> first = ReaderOpenBookTest.startFromShelf(app, gid, "Marked Book");
        FBReader reader = first.get();
        ReaderOpenBookTest.waitForPageText(reader, "long chapter line 1\n");
        OpenReader.tapRight(reader);
        OpenReader.tapRight(reader);
        String third = ReaderOpenBookTest.drawn(reader.widget);
        String top = third.substring(third.indexOf("long chapter line"), third.indexOf('\n', third.indexOf("long chapter line")) + 1);
        assertFalse(top, top.equals("long chapter line 1\n"));
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_bookmark);
        OpenReader.tapRight(reader);
        first.pause().stop().destroy();

        reader = ReaderOpenBookTest.openFromShelf(app, gid, "Marked Book");
        ReaderOpenBookTest.waitForPageText(reader, "long chapter line");
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_catalog);
        OpenReader.tap(reader, R.id.change_chapter_tab_bookmarks);
        ListView list = (ListView) reader.findViewById(R.id.change_chapter_bookmarks).findViewById(R.id.chapterList);
        ReaderOpenBookTest.waitFor("the list laid out on screen", OpenReader.laidOut(list));
        list.performItemClick(null, 0, 0);
        ReaderOpenBookTest.waitForPageText(reader, top);
    }
}
