/*
 * Shared holder of the reader's current book state: the single instance keeps the chapter item
 * list, the BookInfo last handed to the reader and the OnlineBook last saved. The open methods
 * other than saveChapter first store the book in these fields, then call
 * NovelUtility.initReaderCallbacks, then ask ReaderManager to open it, so the callbacks are in
 * place before the reader starts. buildCatalog and toBookInfo convert a ReaderItemList into two
 * catalog forms, skipping null items. ProgressUpdateRunnable reads bookInfo to map a gid to its
 * txt id.
 */
package app.novel.offline;

import android.content.Context;
import android.text.TextUtils;

import app.book.BookInfo;
import app.book.CatalogInfo;
import app.book.ChapterItem;
import app.book.ReaderManager;
import app.chapter.CardList;
import app.chapter.CatalogItem;
import app.chapter.OnlineBook;

import readinfo.OnlineReadInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 小说阅读时数据缓存
 */
public final class ReaderDataManager {

    /**
     * Created lazily by getItems, which is not synchronized.
     */
    public ReaderItemList items;
    /**
     * Replaced by saveBook, setCurrentChapter and openOnlineReader, but not by saveChapter.
     */
    public BookInfo chapter;
    /**
     * Set only by saveBook.
     */
    public OnlineBook bookInfo;

    public static ReaderDataManager instance;

    // 单例
    public static synchronized ReaderDataManager getInstance() {
        // Because the method itself is synchronized, concurrent first calls still build only one
        // instance.
        if (instance == null) {
            synchronized (ReaderDataManager.class) {
                if (instance == null) {
                    instance = new ReaderDataManager();
                }
            }
        }
        return instance;
    }

    // 保存章节所有数据
    public ReaderItemList getItems() {
        if (items == null) {
            items = new ReaderItemList();
        }
        return items;
    }

    /**
     * 目录的转换关系，Catalog bookId 相当于cardlist bookId
     */
    public CatalogInfo buildCatalog(String txtBookId, ReaderItemList chapters) {

        // A null list gives null rather than an empty catalog.
        if (chapters == null) {
            return null;
        }

        CatalogInfo catalogInfo = new CatalogInfo(txtBookId, true, "");
        int sz = chapters.size();

        // Null entries are skipped, so three items with a null in the middle give a catalog of two
        // chapters.
        for (int i = 0; i < sz; ++i) {
            ReaderItem item = chapters.get(i);

            if (item != null) {
                // Only cid and title are carried over, with an empty third value.
                ChapterItem chapterItem = new ChapterItem(item.cid, item.title, "");
                catalogInfo.addChapter(chapterItem);
            }
        }
        return catalogInfo;
    }

    public CardList toBookInfo(String txtBookId, ReaderItemList chapters) {

        if (chapters == null) {
            return null;
        }

        CardList bookInfo = new CardList();
        bookInfo.setBookId(txtBookId);
        List<CatalogItem> items = new LinkedList<CatalogItem>();
        int sz = chapters.size();

        for (int i = 0; i < sz; ++i) {
            ReaderItem item = chapters.get(i);

            // Unlike buildCatalog, the content offsets are copied as well, so each catalog item
            // keeps the span of its chapter's text.
            if (item != null) {
                CatalogItem catalogItem = new CatalogItem();
                catalogItem.setCid(item.cid);
                catalogItem.setTitle(item.title);
                catalogItem.setContentOffsetStart(item.contentOffsetStart);
                catalogItem.setContentOffsetEnd(item.contentOffsetEnd);
                items.add(catalogItem);
            }
        }
        bookInfo.setItems(items);
        return bookInfo;
    }



    @Deprecated
    public void saveBook(Context context, OnlineBook book, boolean bookContentReady) {

        if (book ==  null) {
            return;
        }

        // Both the book and a ReaderBookInfo built from its gid, name, type and cover url are
        // stored before the reader opens.
        bookInfo = book;
        chapter = new ReaderBookInfo(String.valueOf(book.gid), book.name, book.bookType, book.coverUrl, "");
        NovelUtility.initReaderCallbacks();
        ReaderManager.getInstance(context).openBookInFbReader(context, chapter, bookContentReady);
    }

    public void saveChapter(Context context, BookInfo b, boolean bookContentReady) {
        // Does not store b in chapter; openOnlineReader sets that field itself before calling
        // this.
        NovelUtility.initReaderCallbacks();

        ReaderManager.getInstance(context).openBookInIxleTia(b, bookContentReady);
    }

    // 保存当前阅读的章节信息
    public void setCurrentChapter(Context context, BookInfo c, boolean switchOnline) {
        // The field is set before the reader opens, so reader callbacks started by the open
        // already see this chapter.
        chapter = c;
        NovelUtility.initReaderCallbacks();
        ReaderManager.getInstance(context).openBookInFbReader(context, c, switchOnline);
    }

    /**
     * Opens a shelf book in the reader; it becomes the current book first.
     */
    public void openReader(Context context, BookInfo book, boolean switchOnline) {
        setCurrentChapter(context, book, switchOnline);
    }

    /**
     * Opens a pirated online book from its read info in the lite reader: the chapter id, when set
     * (>= 0), is where the reader starts.
     */
    public void openOnlineReader(Context context, OnlineReadInfo info, boolean switchOnline) {
        if (info == null) {
            return;
        }
        BookInfo book = new BookInfo();
        book.gid = info.gid;
        book.name = info.name;
        book.type = info.type;
        book.sourceType = info.sourceType;
        book.chapterIndex = info.chapterIndex;
        book.readPosition = info.readPosition;
        book.score = info.score;
        book.extraInfo = info.extraJson;
        book.currentChapter = info.currentChapter;
        // A negative chapter id leaves chapterId unset.
        if (info.chapterId >= 0) {
            book.chapterId = String.valueOf(info.chapterId);
        }
        book.isOnline = true;
        book.isPirated = true;
        // The book key is computed last, after every other field has been filled in.
        book.bookKey = book.buildBookKey();
        chapter = book;
        saveChapter(context, book, switchOnline);
    }

    public String detectCharset(Context context, String path) {
        String charset = (String) ReaderManager.getInstance(context).invokePluginMethod("detectFileCharset", path);
        // GB18030 is the fallback when the plugin returns null or an empty name.
        if (TextUtils.isEmpty(charset)) {
            charset = "GB18030";
        }

        // A detected UTF-32LE is also replaced by GB18030.
        if (charset.equals("UTF-32LE")) {
            charset = "GB18030";
        }

        return charset;
    }
}
