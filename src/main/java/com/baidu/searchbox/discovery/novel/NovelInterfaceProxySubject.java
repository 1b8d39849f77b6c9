/*
 * Turns JSON strings into novel actions: saving a book and opening it in the reader, starting one
 * of four novel activities, and reporting a book's saved reading state back as JSON. Each method
 * parses its own payload with org.json and returns false or an empty-status JSON when fields are
 * missing or malformed. saveAndOpenNovel writes the book through DbManager and hands a BookInfo to
 * ReaderDataManager before ReaderManager opens it; getReadStatus reads the same DbManager record
 * back. The constructor's context is used to start activities and the reader.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.novel.pay2.PayStatistics;

import novel.util.ClickThrottle;

import offline.BookInfo;
import app.novel.offline.ReaderDataManager;
import app.novel.offline.NovelUtility;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.OnlineBook;

import app.book.ReaderManager;

import piracy.PiracyReporter;

import novel.ui.NovelLogger;

import app.shelf.DbManager;

public class NovelInterfaceProxySubject {

    public Context context;

    public NovelInterfaceProxySubject(Context context) {
        super();
        this.context = context;
    }

    /**
     * 保存小说信息并打开阅读
     *
     * @param novelInfo 小说信息
     */
    public boolean saveAndOpenNovel(String novelInfo) {
        Context context = this.context;
        if (!TextUtils.isEmpty(novelInfo)) {
            try {
                JSONObject jobj = new JSONObject(novelInfo);
                // gid and name are read with getString, so a payload without either throws
                // JSONException and the method returns false; the other fields are optional and
                // default to empty strings.
                String gid = jobj.getString("gid");
                long bookId = NovelUtility.parseLongOrDefault(gid);
                // A gid whose parsed value is zero or negative ends here with false, before any
                // statistics are recorded or the book is saved.
                if (bookId <= 0) {
                    return false;
                }
                String title = jobj.getString("name");
                String author = jobj.optString("author");
                String imgUrl = jobj.optString("image");
                String newChapterTitle = jobj.optString("newchapter");
                String ctsrc = jobj.optString("ctsrc");
                String cpsrc = jobj.optString("cpsrc");
                String cid = jobj.optString("cid");
                // lastChapter is true only when islastchapter is 1; a missing field reads as 0.
                boolean lastChapter = 1 == jobj.optInt("islastchapter");
                String downloadInfo = jobj.optString("downloadinfo");

                String cardValue = "";
                // downloadinfo is parsed as an intent URI only to pull its card extra; a parse
                // failure is logged and cardValue stays empty.
                if (!TextUtils.isEmpty(downloadInfo)) {
                    try {
                        Intent intent = Intent.parseUri(downloadInfo, 0);
                        cardValue = intent.getStringExtra("card");
                    } catch (Exception e) {
                        NovelLogger.log(e);
                    }
                }

                // Only an explicit "0" marks the book as not free; a missing or any other value
                // becomes "1".
                String free = TextUtils.equals(jobj.optString("free"), "0") ? "0" : "1";
                String slog = jobj.optString("slog");
                PayStatistics.putExtra(bookId + "", slog);
                String query = jobj.optString("query");
                String updateTime = jobj.optString("updateTime", "0");
                PayStatistics.lastReferrer = query;
                // optString never returns null, so this block runs for every payload; an empty or
                // non-JSON slog throws in the JSONObject constructor and is only logged, leaving
                // setFrom, setReferrer and recordClick uncalled for this call.
                if (slog != null) {
                    try {
                        JSONObject slogObj = new JSONObject(slog);
                        String referrer = ClickThrottle.getReferrer(slog, "novel");
                        int flag = slogObj.optInt("flag", 0);
                        PayStatistics.setFrom("novel");
                        PayStatistics.setReferrer(referrer);
                        ClickThrottle.recordClick(referrer, flag, gid);
                    } catch (Exception e) {
                        NovelLogger.log(e);
                    }
                }

                // Defaults for a book not yet stored; an existing record supplies its own type and
                // tag, which become the reader's type and url.
                int type = 2;
                String url = null;
                OnlineBook novel = null;
                OnlineBook ci = DbManager.getInstance().getBook(bookId);
                if (ci != null) {
                    type = ci.bookType;
                    url = ci.tag;
                }
                // A fresh OnlineBook holding only the payload fields is saved even when a record
                // existed; its type and tag were read beforehand so they still reach BookInfo.
                novel = new OnlineBook();
                novel.gid = (bookId);
                novel.name = (title);
                novel.latestChapter = (newChapterTitle);
                novel.cpsrc = (cpsrc);
                novel.coverUrl = (imgUrl);
                novel.downloadInfo = (downloadInfo);
                novel.free = (free);
                DbManager.getInstance().saveBook(novel);

                long publishTime = NovelUtility.parseLongOrDefault(updateTime);
                BookInfo chapterInfo = new BookInfo(gid, title,
                        type, free, url, cid, cpsrc, cid,
                        ctsrc, author, imgUrl, newChapterTitle, publishTime);
                chapterInfo.cardValue = cardValue;
                chapterInfo.downloadInfo = downloadInfo;
                chapterInfo.lastChapter = lastChapter;
                chapterInfo.bookKey = (chapterInfo.buildBookKey());

				chapterInfo.slog = slog;

                // The BookInfo is placed in ReaderDataManager and reader callbacks are set up
                // before openBookInFbReader is called.
                ReaderDataManager.getInstance().chapter = chapterInfo;
                NovelUtility.initReaderCallbacks();
                ReaderManager.getInstance(context).openBookInFbReader(context,
                        chapterInfo, false);
                // true means the open call was made; it does not reflect how the reader fared.
                return true;
            } catch (JSONException e) {
                NovelLogger.log(e);
            }

        }
        return false;
    }


    /**
     * 跳转到小说页面
     *
     * @param jsonParam 页面参数信息
     */
    public boolean openNovelActivity(String jsonParam) {
        if (TextUtils.isEmpty(jsonParam)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // url, method, args, title and needParams are required via getString; any missing one
            // throws JSONException and the method returns false.
            String url = jsonObject.getString("url");
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String slidable = jsonObject.optString("slidable");
            String method = jsonObject.getString("method");
            String postData = jsonObject.getString("args");
            String title = jsonObject.getString("title");
            String needParams = jsonObject.getString("needParams");
            String pageType = jsonObject.optString("pagetype");
            String slog = jsonObject.optString("slog");

            // Any pagetype other than "0" to "3", including a missing one, returns false without
            // starting anything.
            Intent intent = null;
            // 0，二级页；1，详情页；2，搜索结果页；3，专题页
            if (TextUtils.equals(pageType, "0")) {
                intent = new Intent(context, DiscoveryNovelSecondActivity.class);
            } else if (TextUtils.equals(pageType, "1")) {
                intent = new Intent(context, DiscoveryNovelDetailActivity.class);
            } else if (TextUtils.equals(pageType, "2")) {
                intent = new Intent(context, DiscoveryNovelSearchResultActivity.class);
            } else if (TextUtils.equals(pageType, "3")) {
                intent = new Intent(context, DiscoveryNovelSpecialActivity.class);
            } else {
                // 无法解析该协议，异常处理
                return false;
            }

            intent.putExtra("key_request_url", url);
            intent.putExtra("key_request_method", method);
            intent.putExtra("key_request_postdata", postData);
            intent.putExtra("key_novel_title", title);
            // needParams becomes a boolean extra that is true only for the string "1".
            intent.putExtra("key_need_params", TextUtils.equals(needParams, "1"));
            intent.putExtra("slidable", slidable);
            // page is an empty string when slog is missing.
            intent.putExtra("page", TextUtils.isEmpty(slog) ? "" : slog);


            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (JSONException e) {
            NovelLogger.log(e);
            return false;
        }
    }

    /**
     * Returns JSON with the saved reading state of the book named by gid, or the emptyReadStatus
     * JSON when the payload is empty or malformed, gid is non-numeric or not positive, or the book
     * is not stored.
     */
    public String getReadStatus(String jsonParam) {
        if (TextUtils.isEmpty(jsonParam)) {
            return emptyReadStatus();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String gid = jsonObject.getString("gid");

            String bookType = jsonObject.optString("book_type");

            // isDigitsOnly rejects signs and other characters, such as "-5" or "12a", before the
            // numeric parse.
            if (!TextUtils.isDigitsOnly(gid)) {
                return emptyReadStatus();
            }
            long bookId = NovelUtility.parseLongOrDefault(gid);
            if (bookId <= 0) {
                return emptyReadStatus();
            }

            OnlineBook novel = DbManager.getInstance().getBook(bookId);
            if (novel != null) {
                JSONObject resultObj = new JSONObject();
                // 当前读到第几章
                String currentChapterTitle = novel.currentChapter;
                // 当前章节cid
                String cid = novel.currentCid;

                String url = novel.tag;
                int chapterIndex = -1;
                // A tag like "rps:12_7" is cut to "12_7" and split to ["12", "7"], giving
                // chapterIndex 12; without the prefix, without exactly two parts, or with a
                // non-numeric first part it stays -1 and the key is omitted.
                if (!TextUtils.isEmpty(url) && url.startsWith("rps:")) {
                    url = url.substring(4);
                    String[] publicids = url.split("_");
                    if (publicids != null && publicids.length == 2) {
                        try {
                            chapterIndex = Integer.valueOf(publicids[0]);
                        } catch (NumberFormatException e) {
                            NovelLogger.log(e);
                        }
                    }
                }

                // 是否有阅读进度，0表示未阅读，1表示已阅读
                int read = novel.progress < 0 ? 0 : 1;
                String follow = "0";
                // follow is "1" only for bookType 0 or 1.
                if (novel.bookType == 1 || novel.bookType == 0) {
                    follow = "1";
                }
                // read is put as a number here, while emptyReadStatus puts the string "0".
                resultObj.put("read", read);
                // The key is spelled curentChapter, as in emptyReadStatus, so readers of this JSON
                // must use that spelling.
                resultObj.put("curentChapter", currentChapterTitle);
                resultObj.put("follow", follow);
                resultObj.put("cid", cid);
                if (chapterIndex >= 0) {
                    resultObj.put("chapterIndex", chapterIndex);
                }
                // A pirated book_type is reported whether or not the book is stored; without a
                // record the cid sent is empty.
                if ("pirated".equals(bookType)) {
                    // 盗版图书
                    PiracyReporter.report(gid, cid);
                }
                return resultObj.toString();
            } else {
                if ("pirated".equals(bookType)) {
                    // 盗版图书
                    PiracyReporter.report(gid, "");
                }
                return emptyReadStatus();
            }
        } catch (JSONException e) {
            NovelLogger.log(e);
        }
        return emptyReadStatus();
    }

    /**
     * Builds the not-read reply: read and follow "0" and an empty chapter; returns an empty string
     * only if building the JSON throws.
     */
    public final String emptyReadStatus() {
        String returnArg = "";
        JSONObject returnObj = new JSONObject();
        try {
            returnObj.put("read", "0");
            returnObj.put("follow", "0");
            returnObj.put("curentChapter", "");
            returnArg = returnObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnArg;
    }
}
