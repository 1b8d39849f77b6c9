/*
 * Reports reader statistics events through ClickThrottle. reportShow sends a show event for the
 * reader page, and reportPv sends one page view per chapter, built from a colon-separated chapter
 * mark. Both fill a map with book id, membership and VIP fields, and both switch to fixed source
 * values for encoded books. The shared instance keeps a permission map, which resetMap clears, and
 * the last reported chapter id.
 */
package app.novel.reader;

import android.text.TextUtils;

import app.book.BookInfo;
import app.book.ReaderManager;
import app.novel.offline.MembershipManager;
import app.novel.offline.NovelUtility;
import app.novel.pay2.PayStatistics;
import app.reader.ad.ReaderState;
import app.shelf.DbManager;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import runtime.AppContext;
import novel.ui.NovelLogger;
import novel.util.ClickThrottle;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderPvStats {

    /**
     * Permission source per chapter id; reportPv prefers it and falls back to DbManager when it
     * has no value.
     */
    public ConcurrentHashMap<String, String> permissionByCid = new ConcurrentHashMap<>();
    /**
     * Chapter id of the last page view, used to drop repeats in vertical mode.
     */
    public String lastCid = "";
    public static ReaderPvStats instance;

    /**
     * Lazily creates the shared instance with double-checked locking.
     */
    public static ReaderPvStats getInstance(){
        if(instance == null){
            synchronized (ReaderPvStats.class){
                if(instance == null){
                    instance = new ReaderPvStats();
                }
            }
        }
        return instance;
    }

    public void reportShow(String diff) {
        HashMap<String, String> ubcMap = new HashMap<String, String>();
        String from = PayStatistics.getFrom();
        // An empty source and an empty referrer both default to novel.
        final String mFrom = TextUtils.isEmpty(from) ? "novel" : from;

        String ext = PayStatistics.currentReferrer;
        final String mRef = TextUtils.isEmpty(ext) ? "novel" : ext;

        String reader_id = diff;
        String read_page = "reader";
        BookInfo book = ReaderState.instance.book;

        // Encoded books report under the encodereader page with a fixed source and referrer.
        if (book != null && book.isEncoded) {
            // Without a gid, the book id is looked up from preferences by name and author and
            // replaces the given id.
            if (TextUtils.isEmpty(book.gid)) {
                NovelCoreReaderManagerCallbackImpl readerCallback = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext());
                String encodeName = book.name;
                String author = book.author;
                diff = readerCallback.getPrefString(encodeName, author);
            }
            reader_id = diff;
            read_page = "encodereader";
            final String from_hj = "novel_hijack";
            final String ref_hj = "aladdin_zhuanma";
            ubcMap.put("bookid", reader_id);
            ubcMap.put("membership", MembershipManager.info.membership);
            int is_vip = MembershipManager.info.isVip;
            ubcMap.put("is_vip", String.valueOf(is_vip));
            // vip_type is added only for VIP users.
            if (is_vip == 1) {
                ubcMap.put("vip_type", String.valueOf(MembershipManager.info.curVipSource));
            }
            ClickThrottle.reportEvent("933", "show", read_page, "", from_hj, ref_hj, ubcMap);
        } else {
            ubcMap.put("bookid", reader_id);
            ubcMap.put("membership", MembershipManager.info.membership);
            int is_vip = MembershipManager.info.isVip;
            ubcMap.put("is_vip", String.valueOf(is_vip));
            if (is_vip == 1) {
                ubcMap.put("vip_type", String.valueOf(MembershipManager.info.curVipSource));
            }
            ClickThrottle.reportEvent("933", "show", read_page, "", mFrom, mRef, ubcMap);
        }
    }

    public void reportPv(String markStr) {

        // Needs at least three parts. String.split drops trailing empty parts, so 12:1: has only
        // two parts and is ignored.
        if(TextUtils.isEmpty(markStr) || markStr.split(":").length < 3){
            return;
        }

        String[] markInfo = markStr.split(":");
        // cid:免费标记:离线标记
        String cid = markInfo[0];
        long beginTime = NovelUtility.getCatalogTimestamp();
        String name = "free_chapter";
        String stats_net_type = "online";
        //   1 免费章节
        if(TextUtils.equals(markInfo[1], "1")){
            name = "free_chapter";
        } else {
            name = "paid_chapter";
        }
        //1 离线阅读
        if(TextUtils.equals(markInfo[2], "1")){
            stats_net_type = "offline";
        } else {
            stats_net_type = "online";
        }

        // In vertical mode, a page view with the same chapter id as the last one is dropped; other
        // modes report every call.
        if (NovelUtility.isVerticalMode() && TextUtils.equals(lastCid, cid)) {
            NovelLogger.log("NovelReaderPvUtils", "return ! duplicate cid pv in vertical mode"+" cid = " + cid + ", mLastReaderPvCid = " + lastCid);
            return;
        }

        // Set in every mode, so vertical mode compares against the last id reported in any mode.
        this.lastCid = cid;

        HashMap<String, String> ubcMap = new HashMap<String, String>();
        BookInfo book = ReaderState.instance.book;

        String bookName = "";

        // The book id is the catalog timestamp unless the book is encoded and has no gid; in that
        // case it comes from preferences by name and author.
        if (book == null || !book.isEncoded || !TextUtils.isEmpty(book.gid)) {
            bookName = String.valueOf(beginTime);
        } else {
            NovelCoreReaderManagerCallbackImpl readerCallback = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext());
            String encodeName = book.name;
            String author = book.author;
            bookName = readerCallback.getPrefString(encodeName, author);
        }

        ubcMap.put("bookid", bookName);

        // source is put as PayStatistics returns it, without the novel default that reportShow
        // applies.
        String from = PayStatistics.getFrom();
        final String mFrom = from;
        ubcMap.put("source", mFrom);
        ubcMap.put("slog", PayStatistics.getExtra(bookName));

        ubcMap.put("membership", MembershipManager.info.membership);

        String perm = "";

        // A cached permission for this chapter wins; an empty result falls back to the database
        // lookup by timestamp.
        if(permissionByCid != null && !TextUtils.isEmpty(cid) && permissionByCid.get(cid) != null) {
            NovelLogger.log("NovelReaderPvUtils", "getPermSourceByCid cid = " + cid + ", permission = " + permissionByCid.get(cid));
            perm = permissionByCid.get(cid);
        }

        if(TextUtils.isEmpty(perm)){
            perm = DbManager.getInstance().getPermSource(beginTime);
        }

        String from1 = "novel";

        // Encoded books override the permission and source with fixed values.
        if(book != null && book.isEncoded){
            perm = "aladdin_zhuanma";
            from1 = "novel_hijack";
        }

        if (!TextUtils.isEmpty(NovelUtility.getBookKey())) {
            ubcMap.put("trace_log", NovelUtility.getBookKey());
        }

        // The cid entry holds what ReaderManager returns from getBookName.
        String c = ReaderManager.getInstance(AppContext.getContext()).getBookName();
        if (!TextUtils.isEmpty(c)) {
            ubcMap.put("cid", c);
        }

        if (book != null) {
            if (!TextUtils.isEmpty(book.name)) {
                ubcMap.put("bookname", book.name);
            }

            String aut = "";
            // Encoded books carry the author directly; other books keep it under the author key of
            // their extraInfo JSON, and malformed JSON leaves it out.
            if (book.isEncoded) {
                if (!TextUtils.isEmpty(book.author)) {
                    aut = book.author;
                }
            } else {
                String bookInfo = book.extraInfo;
                if (!TextUtils.isEmpty(bookInfo)) {
                    try {
                        JSONObject jo = new JSONObject(bookInfo);
                        aut = jo.optString("author", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(aut)) {
                ubcMap.put("author", aut);
            }
            // Unlike reportShow, the VIP fields are added only when a book is known.
            ubcMap.put("is_vip", String.valueOf(MembershipManager.info.isVip));
            if (MembershipManager.info.isVip == 1) {
                ubcMap.put("vip_type", String.valueOf(MembershipManager.info.curVipSource));
            }
        }
        PayStatistics.getFrom();
        // Event 856 takes the network type and the chapter kind as its first two fields.
        ClickThrottle.reportEvent("856", stats_net_type, name, perm, from1, PayStatistics.currentReferrer, ubcMap);
    }

    /**
     * Clears the cached permissions, so reportPv falls back to the database until new entries are
     * added.
     */
    public void resetMap() {
        NovelLogger.log("NovelReaderPvUtils", "resetMap");
        if (permissionByCid != null) {
            permissionByCid.clear();
        }
    }

}
