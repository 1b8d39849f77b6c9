/*
 * Stands in for the novel server's bookshelf actions: "syncshelf" (a guest's shelf), "shelfcloudsync"
 * (a signed-in user's shelf changes), "shelfget" (the signed-in shelf since a sync time) and
 * "bookfree" (a book's temporary-free state) and "hijackgid" (the gid of a pirated book, found by its
 * "book_name" among the books put in). It keeps the shelf the client uploads and answers from
 * it. Book details (name, author, cover...) come from what the server was given with
 * put("book:<gid>", JSONObject); a temporary-free end time (seconds) with put("bookfree:<gid>", Long);
 * the reader's campaign bar for a book ({"banner_doc": text, "androidcmd": link}) with put("cpbanner:<gid>", JSONObject);
 * chapter-end ads in a book's reader with put("chapterendad:<gid>", 1);
 * the reader's reading task of a book ("act2018") with put("act2018:<gid>", JSONObject) and its timed
 * bar entries ("readerBottom") with put("readerBottom:<gid>", JSONArray); a task's reward
 * ("taskrewardget": {"interact": 1, "url"} or {"interact": 2, "popup"}) with put("taskreward:<taskId>",
 * JSONObject), each claim kept in rewardClaims as "hook:taskId";
 * the ad-free entry sent with each book ("noadauth": rules...) with put("noadauth", JSONObject), its
 * "remind_time" the ad-free seconds bought through PayRoutes;
 * recommended books with put("shelf.preset", JSONArray); the pay popup of a shelfget answer with
 * put("shelf.payPopUp", JSONObject) (sent with its payPopUpConf, put("shelf.payPopUpConf", JSONObject));
 * the shelf's welfare config ("welfare") with put("shelf.welfare", JSONObject). The read-time sums
 * uploaded ("readflow") are kept in readSums.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShelfRoutes {

    /** The signed-in shelf: gid -> the book as last uploaded. */
    public final Map<String, JSONObject> cloudShelf = new LinkedHashMap<>();
    /** gid -> time (seconds) the book was taken off the signed-in shelf. */
    public final Map<String, Long> deleted = new LinkedHashMap<>();
    /** The guest shelf: gid -> [name, chapter number]. */
    public final Map<String, JSONArray> guestShelf = new LinkedHashMap<>();
    /** The task rewards claimed ("hook:taskId"), in order. */
    public final List<String> rewardClaims = new CopyOnWriteArrayList<>();
    /** The read-time sums uploaded, in order. */
    public final List<Long> readSums = new CopyOnWriteArrayList<>();

    private ShelfRoutes() {
    }

    /** Adds the shelf actions to the server; the shelf held is kept under "shelf.routes". */
    public static ShelfRoutes install(final NovelServer server) {
        final ShelfRoutes routes = new ShelfRoutes();
        server.put("shelf.routes", routes);
        server.route("shelfcloudsync", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.cloudSync(request.data());
            }
        });
        server.route("shelfget", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.shelfGet(server, request.data());
            }
        });
        server.route("syncshelf", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.guestSync(server, request.data());
            }
        });
        server.routeReply("bookfree", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) throws Exception {
                JSONObject novel = new JSONObject();
                novel.put("bookfree", routes.bookFree(server, request.data()));
                JSONObject banner = server.get("cpbanner:" + request.data().optString("gid"));
                if (banner != null) {
                    novel.put("cpbanner", banner);
                }
                // whether the reader shows chapter-end ads in the book: put("chapterendad:<gid>", 1)
                novel.put("hasChapterEndAd", server.get("chapterendad:" + request.data().optString("gid")));
                novel.put("act2018", server.get("act2018:" + request.data().optString("gid")));
                novel.put("readerBottom", server.get("readerBottom:" + request.data().optString("gid")));
                JSONObject noAdAuth = server.get("noadauth");
                if (noAdAuth != null) {
                    PayRoutes pay = server.get("pay.routes");
                    novel.put("noadauth", new JSONObject(noAdAuth.toString())
                            .put("remind_time", pay != null ? pay.adFreeLeft : 0));
                }
                JSONObject reply = new JSONObject();
                reply.put("errno", 0);
                reply.put("timestamp", now());
                reply.put("novel", novel);
                return reply.toString();
            }
        });
        // The client reads the whole reply: the gid of the book put in under the name asked for.
        server.routeReply("hijackgid", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) throws Exception {
                JSONObject reply = new JSONObject().put("errno", 0);
                for (String key : server.keys()) {
                    Object book = server.get(key);
                    if (key.startsWith("book:") && book instanceof JSONObject
                            && ((JSONObject) book).optString("name").equals(request.data().optString("book_name"))) {
                        reply.put("gid", key.substring("book:".length()));
                    }
                }
                return reply.toString();
            }
        });
        // The welfare task reads the whole reply: the config under "welfare" at its top.
        server.routeReply("welfare", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) throws Exception {
                JSONObject reply = new JSONObject();
                reply.put("errno", 0);
                JSONObject welfare = server.get("shelf.welfare");
                if (welfare != null) {
                    reply.put("welfare", welfare);
                }
                return reply.toString();
            }
        });
        server.route("taskrewardget", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                String taskId = request.data().optString("taskId");
                JSONObject reward = server.get("taskreward:" + taskId);
                if (reward == null) {
                    throw new NovelServer.HttpError(404, "no task " + taskId);
                }
                routes.rewardClaims.add(request.data().optString("hook") + ":" + taskId);
                return new JSONObject(reward.toString());
            }
        });
        server.route("readflow", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                routes.readSums.add(request.data().getLong("read_sum"));
                JSONObject reply = new JSONObject();
                reply.put("errno", 0);
                return reply;
            }
        });
        return routes;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized JSONObject cloudSync(JSONObject data) throws Exception {
        JSONArray infos = data.optJSONArray("infos");
        for (int i = 0; infos != null && i < infos.length(); i++) {
            JSONObject info = infos.getJSONObject(i);
            String gid = info.optString("gid");
            if (gid.length() == 0) {
                continue;
            }
            if ("delete".equals(info.optString("operate_status"))) {
                cloudShelf.remove(gid);
                deleted.put(gid, now());
            } else {
                JSONObject held = cloudShelf.get(gid);
                if (held == null) {
                    held = new JSONObject();
                    cloudShelf.put(gid, held);
                }
                for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    held.put(key, info.get(key));
                }
                deleted.remove(gid);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("errno", 0);
        reply.put("data", new JSONArray());
        return reply;
    }

    synchronized JSONObject shelfGet(NovelServer server, JSONObject data) throws Exception {
        long since = data.optLong("lastsynctime", 0);
        JSONArray books = new JSONArray();
        for (Map.Entry<String, JSONObject> e : cloudShelf.entrySet()) {
            JSONObject book = new JSONObject(e.getValue().toString());
            JSONObject details = server.get("book:" + e.getKey());
            if (details != null) {
                for (Iterator<String> keys = details.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    book.put(key, details.get(key));
                }
            }
            books.put(book);
        }
        JSONArray deletedGids = new JSONArray();
        for (Map.Entry<String, Long> e : deleted.entrySet()) {
            if (e.getValue() >= since) {
                deletedGids.put(e.getKey());
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("errno", 0);
        reply.put("data", books);
        reply.put("synctime", String.valueOf(now()));
        reply.put("totalCount", String.valueOf(books.length()));
        reply.put("delete_gids", deletedGids);
        JSONArray preset = server.get("shelf.preset");
        if (preset != null && data.optInt("need_preset", 0) == 1) {
            reply.put("preset", preset);
        }
        JSONObject payPopUp = server.get("shelf.payPopUp");
        if (payPopUp != null) {
            reply.put("payPopUp", payPopUp);
            JSONObject payPopUpConf = server.get("shelf.payPopUpConf");
            if (payPopUpConf != null) {
                reply.put("payPopUpConf", payPopUpConf);
            }
        }
        return reply;
    }

    synchronized JSONObject guestSync(NovelServer server, JSONObject data) throws Exception {
        guestShelf.clear();
        JSONObject progress = data.optJSONObject("progress");
        if (data.optInt("delall", 0) != 1 && progress != null) {
            for (String gid : data.optString("gids").split("_")) {
                if (gid.length() > 0 && progress.has(gid)) {
                    guestShelf.put(gid, progress.getJSONArray(gid));
                }
            }
        }
        JSONArray books = new JSONArray();
        for (Map.Entry<String, JSONArray> e : guestShelf.entrySet()) {
            JSONObject book = new JSONObject();
            book.put("gid", e.getKey());
            book.put("name", e.getValue().optString(0));
            book.put("last_chapter_index", e.getValue().optString(1));
            JSONObject details = server.get("book:" + e.getKey());
            if (details != null) {
                for (Iterator<String> keys = details.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    book.put(key, details.get(key));
                }
            }
            books.put(book);
        }
        JSONObject reply = new JSONObject();
        reply.put("errno", 0);
        reply.put("data", books);
        JSONArray preset = server.get("shelf.preset");
        if (preset != null && data.optBoolean("need_preset", false)) {
            reply.put("preset", preset);
        }
        return reply;
    }

    JSONObject bookFree(NovelServer server, JSONObject data) throws Exception {
        JSONObject reply = new JSONObject();
        Long end = server.get("bookfree:" + data.optString("gid"));
        reply.put("is_free_for_now", end != null && end > now());
        reply.put("end_time", end == null ? "" : String.valueOf(end));
        return reply;
    }
}
