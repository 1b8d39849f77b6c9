/*
 * Loads one chapter of an online book into the shared BookModel and publishes the outcome as a
 * load state and result code for that index. After validating the session, its ChapterTaskResult,
 * the model, the book, the chapter list and the index, run first tries cached text under a key
 * built from the read type, novel id, index and chapter id. Otherwise it asks result.loadChapter
 * and branches on result.code. Success reuses the native cache or downloads the content to a temp
 * file and parses it, while other codes map to site, login, pay, introduce or generic failure
 * states. Many exits call finishTask to notify the page controller.
 */
package app.reader;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.book.BookInfo;
import app.book.CatalogInfo;
import app.book.ChapterExtra;
import app.book.ChapterInfo;
import app.book.ReaderManager;
import app.reader.control.BlockFilter;
import app.reader.control.ChapterDownloader;
import app.reader.controller.ReaderController;
import app.reader.menu.AppState;
import com.example.novelaarmerge.R;
import app.reader2.ShiftPageViewController;

import model.BookModel;
import app.book.ChapterItem;
import model.ChapterList;
import model.ReadType;
import app.reader2.LoadState;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

import logging.ReaderLog;
import readerkit.core.book.model.NativeBookModel2;

import util.StringUtils;

import session.SessionState;

import config.DebugFlags;

import session.ReaderSessions;

import task.BaseTask;
import task.ChapterTaskResult;
import task.TaskListener;

public class LoadOnlineChapterTask extends BaseTask {
    public Book book;
    public int chapterIndex;
    /**
     * Mode 3 blocks reuse of the model's cached text and is sent to the loader as 0; run
     * overwrites this field with 0 in that case.
     */
    public int mode;
    public BookModel model;

    public LoadOnlineChapterTask(Context context, String param, Book book, int chapterIndex, int mode, BookModel model, TaskListener taskListener) {
        super(context, param, taskListener);
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.mode = mode;
        this.model = model;
    }

    @Override
    public void run() {

        ReaderLog.log("ReaderStart", "s3-2 - LoadOnlineChapterServiceTask");
        prepare();
        AppState.chapterStartTime = System.currentTimeMillis();
        AppComponent components = ReaderSessions.getComponent(context);
        if (components == null) {
            // Each early failure resets the error texts to the plain reload, marks this one
            // chapter FAILED_NETWORK_DATA_ERROR and reports code 1 with the index.
            setErrorTexts(null);
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            notifyResult(1, chapterIndex);
            return;
        }

        ChapterTaskResult result = components.taskResult;
        if (result == null) {
            setErrorTexts(null);
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            notifyResult(1, chapterIndex);
            return;
        }

        // Without a model there is no load state to set, so only the texts and code 1 are
        // reported.
        if (model == null) {
            setErrorTexts(null);
            notifyResult(1, chapterIndex);
            return;
        }

        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            setErrorTexts(null);
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            notifyResult(1, chapterIndex);
            return;
        }

        ChapterList chapterList = model.chapterList;

        if (chapterList == null) {
            setErrorTexts(null);
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            notifyResult(1, chapterIndex);
            return;
        }

        // The index must address an item of the current chapter list.
        if (chapterIndex < 0 || chapterIndex >= chapterList.items.size()) {
            setErrorTexts(null);
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            notifyResult(1, chapterIndex);
            return;
        }

        // 在线章节文本被解析的索引编号
        ChapterItem chapterItem = chapterList.getItem(chapterIndex);

        // 默认使用 chapterId 作为章节缓存的索引依据的
        String chapterId = toCacheId(chapterItem.chapterId);
        // Built from the item's chapter id through toCacheId. It is compared with the key the
        // model already holds for this chapter, and it is later rebuilt from the id the loader
        // returns.
        String cacheKey = buildCacheKey(book.getReadType(), book.getNovelId(), chapterIndex, chapterId);

        // Cached text is tried when the model holds this same key and mode is not 3, or when
        // AppState.reloadFromCache is raised. The flag is cleared first so that it affects only
        // one load.
        boolean resetCache = cacheKey.equals(model.getCacheKey(chapterIndex, 1)) && mode != 3;
        if (resetCache || AppState.reloadFromCache) {
            AppState.reloadFromCache = false;
            Book tempBook = new Book(null, cacheKey);
            // A Book with no file and only the cache key is opened natively; its mInit decides
            // whether this counts as a cache hit.
            NativeBookModel nativeModel = new NativeBookModel(tempBook, false);

            ReaderController controller = (ReaderController) SessionState.current;
            if (nativeModel.mInit) {
                reportStartParams(true, chapterIndex);

                ZLTextModel textModel = nativeModel.getTextModel();
                model.putTextModel(chapterIndex, 1, textModel, book.getReadType(), cacheKey, null);
                model.setLoadState(chapterIndex, 1, LoadState.READY);
                notifyResult(0, chapterIndex);
                if (controller != null) {
                    controller.cacheHit = true;
                    // A chapter with no recorded cost yet is recorded with AppState under the
                    // current book's novel id.
                    long chapterCost = AppState.getChapterCost(chapterIndex);
                    if (chapterCost <= 0) {
                        AppState.recordChapter("" + controller.currentBook.getNovelId(), chapterItem.chapterId, chapterIndex);
                    }
                }
                return;
            } else {
                if (controller != null) {
                    controller.cacheHit = false;
                }
                // On a miss, control continues to the loader below.
                reportStartParams(false, chapterIndex);
            }
        }

        ReadType readType = book.getReadType();
        BookInfo info = book.createBookInfo();
        // Mapped only after the reuse test, which needed the original mode 3.
        if (mode == 3) {
            mode = 0;
        }
        info.readMode = mode;
        String cid = null;
        ChapterExtra extra = chapterItem.extra;
        // The extra's chapter id is preferred; an empty one falls back to the item's own id.
        if (extra != null) {
            cid = extra.chapterId;
        }
        if (TextUtils.isEmpty(cid)) {
            cid = chapterItem.chapterId;
        }
        ChapterInfo cinfo = new ChapterInfo(cid, chapterItem.url, null, chapterItem.title, chapterIndex, chapterItem.flags);
        cinfo.options = chapterItem.options;

        AppState.applyChapterExtra(cinfo, chapterItem);
        // The extra carries the key built from the item's chapter id, not the one rebuilt later
        // from the loader's reply.
        if (cinfo.extra != null) {
            cinfo.extra.cacheKey = cacheKey;
        }

        CatalogInfo catalogInfo = new CatalogInfo(chapterList.bookId, chapterList.sourceId, chapterList.sourceName);
        // The outcome is read afterwards from result.code and result.params.
        result.loadChapter(info, catalogInfo, cinfo, false);
        // After a cancel, code 3 is reported only if this chapter is still the read progress;
        // otherwise the task ends without a result.
        if (cancelled) {
            if (chapterIndex == ReaderManager.getInstance(context).getReadProgress()) {
                notifyResult(3, chapterIndex);
            }
            return;
        }

        if (result.code == 0) {
            Object[] params = result.params;
            // Success needs a ChapterInfo with a non-empty chapter id; without one, control
            // reaches the generic failure at the end.
            if (params != null && params.length > 0 && params[0] instanceof ChapterInfo) {
                ChapterInfo chapterInfo = (ChapterInfo) params[0];
                chapterId = chapterInfo.chapterId;
                if (!TextUtils.isEmpty(chapterId)) {
                    String longChapterId = toCacheId(chapterId);
                    // The stored model is keyed by the id the loader returned.
                    cacheKey = buildCacheKey(book.getReadType(), book.getNovelId(), chapterIndex, longChapterId);
                    String auxInfo = chapterInfo.auxInfo;
                    boolean useNative = false;
                    if (!TextUtils.isEmpty(auxInfo)) {
                        try {
                            JSONObject jsonObject = new JSONObject(auxInfo);
                            // Malformed aux JSON is printed and leaves use_native_cache off.
                            useNative = jsonObject.optBoolean("use_native_cache", false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (useNative) {
                        boolean ok;
                        Book tempBook = new Book(null, cacheKey);
                        NativeBookModel nativeModel = new NativeBookModel(tempBook, false);
                        if (nativeModel.mInit) {
                            ZLTextModel textModel = nativeModel.getTextModel();
                            model.putTextModel(chapterIndex, 1, textModel, readType, cacheKey, null);
                            model.setLoadState(chapterIndex, 1, LoadState.READY);
                            notifyResult(0, chapterIndex);
                            ok = true;
                        } else {
                            // When the native cache cannot be opened, a file named timestamp under
                            // a path derived from the cache key is removed and the chapter is
                            // downloaded instead.
                            String path = Paths.getFileName(Paths.cacheDirectory(), cacheKey);
                            path = StringUtils.concat(StringUtils.begin(path), File.separator, "timestamp");
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                            ok = false;
                        }

                        if (ok) {
                            finishTask();
                            return;
                        }
                    }

                    String url = chapterItem.url;
                    String content = chapterInfo.content;

                    // The reply is saved through ChapterDownloader unless the book info type is 4.
                    if (info.type != 4) {
                        ChapterDownloader.getInstance().save(chapterInfo);
                    }

                    // The temp file is named by the current time in milliseconds. download gets
                    // the URL and the returned content and gives a negative value on failure: -2
                    // reports code 4 and any other negative reports code 1.
                    String targetCacheFilePath = String.valueOf(System.currentTimeMillis());
                    int ret = download(targetCacheFilePath, url, content);
                    if (ret < 0) {
                        deleteTempFile(targetCacheFilePath);
                        if (ret == -2) {
                            setErrorTexts(chapterItem);
                            model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
                            notifyResult(4, chapterIndex);
                            finishTask();
                            return;
                        } else {
                            setErrorTexts(chapterItem);
                            model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
                            notifyResult(1, chapterIndex);
                            finishTask();
                            return;
                        }
                    }

                    // The temp file is parsed into a text model and deleted whether parsing
                    // succeeds or throws; a throw reports code 4.
                    Book tempBook = new Book(ZLFile.createFileByPath(tempFilePath(targetCacheFilePath)), cacheKey);
                    ZLTextModel textModel;
                    try {
                        textModel = NativeBookModel2.create(tempBook, true).getTextModel();
                    } catch (Exception e) {
                        deleteTempFile(targetCacheFilePath);
                        setErrorTexts(chapterItem);
                        model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
                        notifyResult(4, chapterIndex);
                        finishTask();
                        return;
                    }

                    deleteTempFile(targetCacheFilePath);

                    // A null model falls through to the generic failure. Otherwise the list item
                    // is updated from the reply before the model is stored and marked READY.
                    if (textModel != null) {
                        chapterList.updateChapter(chapterIndex, chapterInfo, url, chapterInfo.auxInfo, -1, readType, chapterItem.getKey(), chapterInfo.flags);
                        model.putTextModel(chapterIndex, 1, textModel, readType, cacheKey, null);
                        model.setLoadState(chapterIndex, 1, LoadState.READY);
                        notifyResult(0, chapterIndex);
                        finishTask();
                        return;
                    }
                }

            }
        } else if (result.code == 2) {
            // Loader code 2 marks a site error and reports code 2.
            setErrorTexts(chapterItem);
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_SITE_ERROR);
            notifyResult(2, chapterIndex);
            finishTask();
            return;
        } else if (result.code == 3) {
            // Codes 3, 4 and 5 each record a returned ChapterInfo as locked at this index when
            // present, then report 5, 6 and 7 with the login, pay and introduce states.
            Object[] params = result.params;
            if (params != null && params.length > 0 && params[0] instanceof ChapterInfo) {
                ChapterInfo chapterInfo = (ChapterInfo) params[0];
                chapterInfo.index = chapterIndex;
                model.setLockedChapter(chapterInfo);
            }
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_LOGIN_ERROR);
            ReaderLog.log("ShiftPageViewController", "failed login:" + chapterIndex);
            notifyResult(5, chapterIndex);
            finishTask();
            return;
        } else if (result.code == 4) {
            Object[] params = result.params;
            if (params != null && params.length > 0 && params[0] instanceof ChapterInfo) {
                ChapterInfo chapterInfo = (ChapterInfo) params[0];
                chapterInfo.index = chapterIndex;
                model.setLockedChapter(chapterInfo);
            }
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_PAY_ERROR);
            ReaderLog.log("ShiftPageViewController", "failed pay chapter:" + chapterIndex);
            notifyResult(6, chapterIndex);
            finishTask();
            return;
        } else if (result.code == 5) {
            Object[] params = result.params;
            if (params != null && params.length > 0 && params[0] instanceof ChapterInfo) {
                ChapterInfo chapterInfo = (ChapterInfo) params[0];
                chapterInfo.index = chapterIndex;
                model.setLockedChapter(chapterInfo);
                ReaderLog.log("ShiftPageViewController", "failed introduce chapter:" + chapterIndex);
            }
            model.setLoadState(chapterIndex, 1, LoadState.FAILED_INTRODUCE_ERROR);
            notifyResult(7, chapterIndex);
            finishTask();
            return;
        } else if (result.code == 6) {
            // Code 6 only notifies the page controller, with no state change or result; code 7
            // reports 8 and also leaves the load state untouched.
            finishTask();
            return;
        } else if (result.code == 7) {
            notifyResult(8, chapterIndex);
            finishTask();
            return;
        } else if (result.code == 1) {
            // Code 1 may carry a post: role name and content, then an optional floor, post type
            // and post content. Post types 2 and 3 block the post content as a word and block this
            // chapter index. For example, {"a", "b", 12, 2, "w"} blocks "w" and the index and
            // stores floor 12 and type 2 in AppState. An empty role name or content clears the
            // stored post instead. Either way the chapter still ends as a failure below.
            Object[] params = result.params;
            boolean ret = false;
            if (params != null && params.length > 1 && params[0] instanceof String
                    && params[1] instanceof String) {
                String roleName = (String) params[0];
                String content = (String) params[1];
                int floorNum = -1;
                if (params.length > 2 && params[2] instanceof Integer) {
                    floorNum = (int) params[2];
                }

                int postType = 0;
                if (params.length > 3 && params[3] instanceof Integer) {
                    postType = (int) params[3];
                }

                String postContent = null;

                boolean isDelPost = (postType == 2 || postType == 3);
                if (isDelPost) {
                    if (params.length > 4 && params[4] instanceof String) {
                        postContent = (String) params[4];
                        if (!TextUtils.isEmpty(postContent)) {
                            // 添加屏蔽敏感词
                            BlockFilter.instance.addBlockedWord(postContent);
                        }
                    }
                    if (chapterIndex >= 0) {
                        // 添加屏蔽章节id集合
                        BlockFilter.instance.addBlockedId(chapterIndex);
                    }
                }

                if (TextUtils.isEmpty(roleName) || TextUtils.isEmpty(content)) {
                    ret = false;
                } else {
                    AppState.postRoleName = roleName;
                    AppState.postContent = content;
                    AppState.postFloor = floorNum;
                    AppState.postType = postType;
                    ret = true;
                }

            }

            if (!ret) {
                AppState.postRoleName = null;
                AppState.postContent = null;
                AppState.postFloor = -1;
                AppState.postType = 0;
            }
        }

        // Reached by a code 0 reply without a usable chapter, by code 1, and by any code not
        // handled above. Unlike the other exits, finishTask runs here before the result is
        // reported.
        setErrorTexts(chapterItem);
        model.setLoadState(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
        finishTask();
        notifyResult(1, chapterIndex);
    }

    /**
     * The error page's texts for this chapter's failed load, whatever chapter failed before: a
     * chapter taken down (status 2 or 3) offers the next one, any other gets the plain reload.
     */
    public void setErrorTexts(ChapterItem chapterItem) {
        boolean takenDown = chapterItem != null && (chapterItem.status == 2 || chapterItem.status == 3);
        AppState.mode = takenDown ? chapterItem.status : 0;
        AppState.errorTitle = takenDown ? context.getString(R.string.bdreader_chapter_taken_down) : null;
        AppState.errorButtonText = takenDown ? context.getString(R.string.bdreader_chapter_taken_down_next) : null;
    }

    /**
     * Logs the chapter index and whether cached text was used, only when DebugFlags.debug is off;
     * a JSON error is only printed.
     */
    public final void reportStartParams(boolean isNativeChapter, int chapterIndex) {
        if (!DebugFlags.debug) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("chapterIndex", chapterIndex);
                jsonObject.put("useCache", isNativeChapter);

                AppState.logEvent("start_reader_params", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notifies the page controller singleton of this chapter index, if a controller exists.
     */
    public void finishTask() {
        ShiftPageViewController controller = ShiftPageViewController.getInstance();
        if (controller != null) {
            controller.onChapterLoaded(chapterIndex);
        }
    }
}
