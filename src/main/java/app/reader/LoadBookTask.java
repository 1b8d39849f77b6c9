/*
 * Loads a local book file into the shared BookModel as a ChapterList whose chapters are backed by
 * parsed text models. After validating the session, TaskResult and book, run takes one of three
 * routes: rebuild every chapter from the saved cache, use the first parse directly when its mInit
 * flag is set, or parse in batches with continueParse. applyModel stores each batch's text model
 * and, when mInit is set, saves the cache and list. finishLoad then marks the list ready and
 * reports code 0. cancel stops a running parse through mCancel and the cancelled flag.
 */
package app.reader;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.book.BookInfo;
import app.book.BookInfoSink;

import catalog.BookDirectory;
import model.ChapterEntry;
import model.ChapterList;
import model.ReadType;
import app.reader2.LoadState;
import model.BookModel;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import readerkit.core.book.model.NativeBookModel2;
import app.reader.library.ZLibraryApp;

import session.ReaderSessions;

import types.NetworkState;

import task.BaseTask;
import task.TaskListener;
import task.TaskResult;

public class LoadBookTask extends BaseTask {
    public Book book;
    public BookModel model;
    public NativeBookModel2 nativeModel;
    /**
     * When true, the saved cache is neither checked nor used, so the book always goes through the
     * batch parse.
     */
    public boolean skipCache;

    public LoadBookTask(Context context, String param, Book book, BookModel model, boolean skipCache, TaskListener taskListener) {
        super(context, param, taskListener);
        this.book = book;
        this.model = model;
        this.skipCache = skipCache;
    }


    // 章节分析数阈值
    public static int chapterThreshold = 200;

    /**
     * Sets mCancel on the running native parse and raises cancelled, which the batch loop turns
     * into code 3. It also cancels the shared TaskResult, reached through the ZLibrary instance's
     * own context rather than the task's.
     */
    @Override
    public void cancel() {
        if (nativeModel != null) {
            nativeModel.mCancel = true;
        }
        cancelled = true;
        ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
        if (app != null) {
            Context context = app.getContext();
            if (context != null) {
                AppComponent components = ReaderSessions.getComponent(context);
                if (components != null) {
                    TaskResult result = components.taskResult;
                    if (result != null) {
                        result.cancel();
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        prepare();
        AppComponent components = ReaderSessions.getComponent(context);
        if (components == null) {
            model.failed = true;
            notifyResult(1);
            return;
        }

        TaskResult result = components.taskResult;
        if (result == null) {
            model.failed = true;
            notifyResult(1);
            return;
        }

        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            model.failed = true;
            notifyResult(1);
            return;
        }

        // Every cache lookup, chapter list and stored text model in this task uses PLAIN_OFFLINE.
        ReadType mode = ReadType.PLAIN_OFFLINE;
        boolean isFullCache = false;
        // A full cache counts if either the current or the compat check finds one. The chapter
        // list must then load in either format, or the book is treated as uncached.
        if (!skipCache) {
            isFullCache = model.hasCache(book.getNovelId(), mode);
            if (!isFullCache) {
                isFullCache = model.hasCacheCompat(book.getNovelId(), mode);
            }
        }
        ChapterList oldList = null;
        if (isFullCache) {
            oldList = new ChapterList();
            if (!(oldList.load(book.getNovelId(), mode) || oldList.loadCompat(book.getNovelId(), mode))) {
                oldList = null;
                isFullCache = false;
            }
        }

        // Starts as the novel id and is replaced by a per-batch key in the parse loop.
        String cacheKey = book.getNovelId();
        ZLFile bookFile;
        String bookPath = null;
        if (book.File != null) {
            bookPath = book.File.getPath();
            bookFile = book.File;
        } else {
            // Without a file on the book, the path is requested from the sink and awaited. A
            // non-zero reply fails with code 1, and a first param that is not a String leaves the
            // path null.
            BookInfo info = book.createBookInfo();
            BookInfoSink sink = result.sink;
            if (sink != null) {
                long id = result.newRequestId();
                sink.onLoadFilePath(id, info);
                result.waitResult();
            }

            if (result.code != 0) {
                model.failed = true;
                notifyResult(1);
                return;
            }

            Object[] params = result.params;
            if (params != null && params.length > 0) {
                if (params[0] instanceof String) {
                    bookPath = (String) params[0];
                }
            }
            bookFile = ZLFile.createFileByPath(bookPath);
        }

        if (bookFile == null) {
            model.failed = true;
            notifyResult(1);
            return;
        }

        // These locals shadow the fields. model is the same object, but book is a new Book on the
        // resolved file whose novel id is rewritten to each cache key, while this.book keeps the
        // original id that applyModel saves under.
        BookModel model = this.model;
        Book book = new Book(bookFile, cacheKey);
        book.setOldReadPosition(this.book.getOldReadPositionType(), this.book.getOldReadPosition());
        nativeModel = new NativeBookModel(book, false);
        ZLTextModel textModel = null;
        // 没有缓存时，直接用本次解析结果生成章节列表
        if (!isFullCache && !skipCache && nativeModel.mInit) {
            oldList = new ChapterList(this.book.getNovelId(), nativeModel.getBookName(), -1, mode, null, true);
            model.setChapterList(oldList);
            textModel = nativeModel.getTextModel();
            BookDirectory directory = textModel.getBookDirectory();
            if (directory != null) {
                for (int i = 0; i < directory.size(); i++) {
                    oldList.addChapter("", directory.get(i), bookPath, -1, mode);
                }

                // A false return from applyModel or finishLoad has already been reported, so
                // returning is all that is left.
                boolean ret = applyModel(oldList, textModel, mode, bookPath, cacheKey, 0, nativeModel.mInit);
                if (!ret) {
                    return;
                }

                if (!finishLoad(oldList, true)) {
                    return;
                }

                return;
            }
        } else if (isFullCache && !skipCache) {
            // 应用全部章节
            boolean applySucc = true;
            // Reparses each cached entry from its own cache key; a missing entry, unset mInit or
            // null text model falls through to the batch parse. total adds each chapter's text
            // length up to its paragraph count, so entries of 1200 and 800 give totalLength 2000.
            int total = 0;
            for (int i = 0; i < model.entries.size(); i++) {
                ChapterEntry entry = model.getEntry(i);
                if (entry != null) {
                    book.setNovelId(entry.cacheKey);
                    nativeModel = new NativeBookModel(book, false);
                    textModel = nativeModel.getTextModel();
                    if (!nativeModel.mInit || textModel == null) {
                        applySucc = false;
                        break;
                    }
                    total += textModel.getTextLength(textModel.getParagraphsNumber());
                    entry.textModel = textModel;
                } else {
                    applySucc = false;
                    break;
                }
            }

            if (applySucc) {
                model.totalLength = total;
                model.setChapterList(oldList);
                // 加载结束
                if (!finishLoad(oldList, true)) {
                    return;
                }
                return;
            }
        }
        int start = 0;
        try {

            // Makes every batch key depend on the book's aux info as well as its id and batch
            // start.
            String extHash = toCacheId(this.book.getAuxInfo());
            ChapterList newList = new ChapterList(this.book.getNovelId(), nativeModel.getBookName(), -1, mode, null, true);
            model.setChapterList(newList);

            // 首次分析的章节数
            int chapterThreshold = 0;
            // Old position type 0 or 1, or an offline network, gives 0. Otherwise the threshold is
            // 200, or 200 plus the chapter index when a type -1 position has an offset of exactly
            // three colon-separated numbers and an index above 200. Index 350 with offset
            // "12:3:40" gives 550, while "12:3" gives 200.
            if (this.book.getOldReadPositionType() == 1 || this.book.getOldReadPositionType() == 0 || networkState == NetworkState.OFFLINE) {
                chapterThreshold = 0;
            } else {
                boolean needLoadMaxChapter = false;

                // 老版本历史节点，那么需要进行多加载200章节
                Book point = this.book;
                if (point != null && point.getOldReadPositionType() == -1) {
                    String lastChapterOffset = point.getChapterOffset();
                    if (!TextUtils.isEmpty(lastChapterOffset)) {
                        String expression = "\\d+:\\d+:\\d+";
                        Pattern pattern = Pattern.compile(expression);
                        Matcher matcher = pattern.matcher(lastChapterOffset);
                        boolean matchOffset = matcher.matches();

                        needLoadMaxChapter = matchOffset && point.getChapterIndex() > 200;
                    }
                }
                if (needLoadMaxChapter) {
                    chapterThreshold = 200 + this.book.getChapterIndex();
                } else {
                    chapterThreshold = 200;
                }
            }
            this.chapterThreshold = chapterThreshold;
            ((NativeBookModel) nativeModel).setAnalyzeChapterThreshold(chapterThreshold);
            // The finally block sets this back and runs any pending refresh on every exit from the
            // try, including returns and cancel.
            model.loadFinished = false;
            // Each pass appends every entry of the batch's directory, stores the batch at offset
            // start and reports it, with isFront true only for the first. Later passes use
            // threshold 200 until mInit is set. A first batch of 550 chapters makes the second
            // pass start at 550.
            do {
                start = newList.items.size();

                // The key is built from the read type, novel id, chapter count so far and extHash.
                cacheKey = buildCacheKey(this.book.getReadType(), this.book.getNovelId(), newList.items.size(), extHash);
                book.setNovelId(cacheKey);
                nativeModel = NativeBookModel2.continueParse(nativeModel);
                if (cancelled) {
                    notifyResult(3);
                    return;
                }
                textModel = nativeModel.getTextModel();

                BookDirectory newDirectory = textModel.getBookDirectory();
                for (int i = 0; i < newDirectory.size(); i++) {
                    newList.addChapter("", newDirectory.get(i), bookPath, -1, mode);
                }

                boolean ret = applyModel(newList, textModel, mode, bookPath, cacheKey, start, nativeModel.mInit);
                if (!ret) {
                    return;
                }
                ret = finishLoad(newList, start == 0);
                if (!ret) {
                    return;
                }

                ((NativeBookModel) nativeModel).setAnalyzeChapterThreshold(200);
            } while (!nativeModel.mInit);


        } catch (Exception e) {
            // Any exception while building keys, parsing or storing is reported as code 4.
            model.failed = true;
            notifyResult(4);
            return;
        } finally {
            model.loadFinished = true;
            if (model.refreshPending) {
                model.refresh();
            }
        }
    }


    /**
     * Marks the list ready, clears failed and sets all listed chapters READY before reporting code
     * 0. An empty list still marks one slot, matching the single slot applyModel gives an empty
     * first batch.
     */
    public final boolean finishLoad(ChapterList chapterList, boolean isFront) {
        if (chapterList == null) {
            model.failed = true;
            notifyResult(1);
            return false;
        }

        chapterList.ready = true;

        model.failed = false;
        int size = chapterList.items.size();
        if (size == 0) {
            size = 1;
        }
        model.setLoadState(0, size, LoadState.READY);

        notifyResult(0, isFront);
        return true;
    }

    /**
     * Stores the text model over chapterNum chapters from offset and marks all listed chapters
     * READY. An empty batch counts as one chapter only at offset 0. When hasTitle (callers pass
     * mInit) is true, the cache and list are saved under the field book's novel id, and a failed
     * save reports code 4.
     */
    public final boolean applyModel(ChapterList chapterList, ZLTextModel textModel, ReadType mode, String pdfPath, String cacheKey, int offset, boolean hasTitle) {
        if (textModel == null || chapterList == null || textModel.getBookDirectory() == null) {
            model.failed = true;
            notifyResult(1);
            return false;
        }

        int chapterNum = textModel.getBookDirectory().size();
        if (chapterNum == 0 && offset == 0) {
            chapterNum = 1;
        }

        model.putTextModel(offset, chapterNum, textModel, mode, cacheKey, pdfPath);
        model.setLoadState(0, chapterList.items.size(), LoadState.READY);

        if (hasTitle) {
            if (!model.saveCache(book.getNovelId(), mode)) {
                model.failed = true;
                notifyResult(4);
                return false;
            }
            if (!chapterList.save(book.getNovelId(), mode)) {
                model.failed = true;
                notifyResult(4);
                return false;
            }
        }

        return true;
    }

}
