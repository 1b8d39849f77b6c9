/*
 * Stands in for the novel server's reader actions: "chapter" (a book's catalog: each chapter's cid,
 * title and source) and "content" (one chapter's text by gid and cid, Base64 of its UTF-8 text as
 * NovelUtility.decodeText reads it, with the chapter's status_code: 100 readable, or the pay /
 * login codes a test gives the chapter, answered with the chapter's first paragraph as preview (an unpaid
 * chapter asked for with "autobuy" 1 is bought from the PayRoutes balance when it covers it), and the
 * read-aloud offers a test gives it; a chapter taken down, status 2 or 3 in the catalog, is not served).
 * It answers from the books it is given with book(gid, ...); the routes are kept under "reader.routes".
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReaderRoutes {

    /** One chapter: its id, title, text and the status the server answers its content with. */
    public static final class Chapter {
        public final String cid;
        public final String title;
        public final String text;
        /** 100: readable; otherwise the status the content action answers with (102 unpaid, 200 signed out). */
        public int statusCode = 100;
        /** The chapter's status in the catalog, sent when set: 2 or 3 taken down (its content is not served). */
        public int status;
        /** The chapter's price in beans, sent with an unpaid (102) chapter's answer. */
        public int price;
        /** The chapter-end reward offer the content answer carries ("reward_info"), if any. */
        public JSONObject rewardInfo;
        /** The read-aloud reward offer the content answer carries ("tts_reward_info"), if any. */
        public JSONObject ttsRewardInfo;
        /** The cast of voices' offer the content answer carries ("tts_multiroles_info"), if any. */
        public JSONObject ttsMultiRolesInfo;
        /** The seven-days-free offer a locked chapter's answer carries ("seven_days_free_info"), if any. */
        public JSONObject sevenDaysFreeInfo;

        Chapter(String cid, String title, String text) {
            this.cid = cid;
            this.title = title;
            this.text = text;
        }
    }

    /** gid -> the book's chapters in order. */
    public final Map<Long, List<Chapter>> books = new ConcurrentHashMap<>();
    /** The cids the content action was asked for, in order. */
    public final List<String> askedCids = new CopyOnWriteArrayList<>();

    private NovelServer server;

    private ReaderRoutes() {
    }

    static List<String> cids(List<Chapter> chapters) {
        List<String> cids = new ArrayList<>();
        for (Chapter chapter : chapters) {
            cids.add(chapter.cid);
        }
        return cids;
    }

    public static ReaderRoutes install(NovelServer server) {
        final ReaderRoutes routes = new ReaderRoutes();
        routes.server = server;
        server.put("reader.routes", routes);
        server.route("chapter", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.catalog(request.data().optLong("gid", -1L));
            }
        });
        server.route("content", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                JSONObject data = request.data();
                // A chapter asked for by its content source comes as "gid|cid".
                String cid = data.optString("cid");
                return routes.content(data.optLong("gid", -1L), cid.substring(cid.indexOf('|') + 1),
                        "1".equals(data.optString("autobuy")));
            }
        });
        return routes;
    }

    /** Gives the server a book whose chapters are titled and texted by pairs: title1, text1, title2, text2... */
    public ReaderRoutes book(long gid, String... titlesAndTexts) {
        List<Chapter> chapters = new ArrayList<>();
        for (int i = 0; i + 1 < titlesAndTexts.length; i += 2) {
            chapters.add(new Chapter(gid + "0" + (i / 2 + 1), titlesAndTexts[i], titlesAndTexts[i + 1]));
        }
        books.put(gid, chapters);
        return this;
    }

    /** The chapter at index (from 0) of the book. */
    public Chapter chapter(long gid, int index) {
        return books.get(gid).get(index);
    }

    JSONObject catalog(long gid) throws Exception {
        List<Chapter> chapters = books.get(gid);
        if (chapters == null) {
            throw new NovelServer.HttpError(404, "no book " + gid);
        }
        JSONArray items = new JSONArray();
        for (Chapter chapter : chapters) {
            items.put(new JSONObject().put("cid", chapter.cid).put("title", chapter.title).put("ctsrc", "server")
                    .putOpt("status", chapter.status != 0 ? chapter.status : null));
        }
        return new JSONObject().put("errno", 0).put("data", new JSONObject().put("items", items).put("cpsrc", "server"));
    }

    JSONObject content(long gid, String cid, boolean autoBuy) throws Exception {
        askedCids.add(cid);
        List<Chapter> chapters = books.get(gid);
        if (chapters != null) {
            for (Chapter chapter : chapters) {
                if (chapter.cid.equals(cid)) {
                    if (chapter.status == 2 || chapter.status == 3) {
                        throw new NovelServer.HttpError(404, "chapter taken down " + cid);
                    }
                    // A locked chapter bought through PayRoutes reads like a free one.
                    PayRoutes pay = server.get("pay.routes");
                    int status = chapter.statusCode;
                    if (status != 100 && pay != null && pay.isBought(gid, cids(chapters), chapters.indexOf(chapter))) {
                        status = 100;
                    }
                    // a reader who chose auto-buy has an unpaid chapter bought when the balance covers it
                    if (status == 102 && autoBuy && pay != null && pay.autoBuy(gid, cid)) {
                        status = 100;
                    }
                    JSONObject data = new JSONObject().put("title", chapter.title).put("ctsrc", "server")
                            .put("status_code", status).putOpt("reward_info", chapter.rewardInfo);
                    if (chapter.ttsRewardInfo != null) {
                        data.put("tts_reward_info", chapter.ttsRewardInfo);
                    }
                    if (chapter.ttsMultiRolesInfo != null) {
                        data.put("tts_multiroles_info", chapter.ttsMultiRolesInfo);
                    }
                    if (status != 100) {
                        data.putOpt("seven_days_free_info", chapter.sevenDaysFreeInfo);
                    }
                    // a locked chapter is answered with its first paragraph as the preview
                    String text = status == 100 ? chapter.text : chapter.text.split("\n")[0];
                    if (status == 102) {
                        // its price against the balance where PayRoutes has the book, else its own price
                        String card = pay != null ? pay.buyInfo(gid) : null;
                        data.put("buy_info", card != null ? card : new JSONObject().put("buy_type", "chapter")
                                .put("cost_beans", chapter.price).put("need_pay_beans", chapter.price).toString());
                    }
                    data.put("content", java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
                    return new JSONObject().put("errno", 0).put("data", data);
                }
            }
        }
        throw new NovelServer.HttpError(404, "no chapter " + gid + "/" + cid);
    }
}
