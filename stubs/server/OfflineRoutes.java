/*
 * Stands in for the novel server's "offline" action and its chapter files: the chapter list a
 * book's download list shows (subType "list"), the offline size of a book (subType "size"), and the
 * book's catalog with each chapter's byte offsets in the book's offline file (/offline/book).
 * It answers from the books it is given with add(gid, name, groupSize) and chapter(...); the
 * offline file holds only the chapters that may be taken offline: free (1), bought (4), or
 * VIP-only (2) for a VIP user (setVip). The file is sent whole (a server may ignore Range); the
 * Range asked for last is kept in lastRange.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OfflineRoutes {

    /** One book: its name, chapters per group and chapters by cid, in catalog order. */
    public static final class Book {
        public final String name;
        public final int groupSize;
        public final Map<String, JSONObject> chapters = new LinkedHashMap<>();

        Book(String name, int groupSize) {
            this.name = name;
            this.groupSize = groupSize;
        }
    }

    public final Map<String, Book> books = new ConcurrentHashMap<>();
    public volatile boolean vip;
    public volatile String lastRange;
    private final NovelServer server;

    private OfflineRoutes(NovelServer server) {
        this.server = server;
    }

    /** Adds the offline action and the chapter file path to the server. */
    public static OfflineRoutes install(NovelServer server) {
        final OfflineRoutes routes = new OfflineRoutes(server);
        server.route("offline", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.answer(request.data());
            }
        });
        server.routePath("/offline/book", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) throws Exception {
                routes.lastRange = request.param("Range");
                return routes.bookFile(request.param("gid"));
            }
        });
        return routes;
    }

    public OfflineRoutes add(String gid, String name, int groupSize) {
        books.put(gid, new Book(name, groupSize));
        return this;
    }

    public OfflineRoutes chapter(String gid, String cid, String title, int offlineType, int price, String content)
            throws Exception {
        JSONObject chapter = new JSONObject();
        chapter.put("cid", cid);
        chapter.put("title", title);
        chapter.put("offline_type", offlineType);
        chapter.put("price", price);
        chapter.put("content", content);
        books.get(gid).chapters.put(cid, chapter);
        return this;
    }

    public OfflineRoutes setVip(boolean vip) {
        this.vip = vip;
        return this;
    }

    public boolean mayDownload(JSONObject chapter) {
        int type = chapter.optInt("offline_type");
        return type == 1 || type == 4 || (type == 2 && vip);
    }

    JSONObject answer(JSONObject data) throws Exception {
        String gid = data.optString("gid");
        Book book = books.get(gid);
        JSONObject reply = new JSONObject();
        if (book == null) {
            reply.put("errno", 1);
            return reply;
        }
        String subType = data.optString("subType");
        JSONObject out = new JSONObject();
        if ("list".equals(subType)) {
            JSONArray items = new JSONArray();
            for (JSONObject chapter : book.chapters.values()) {
                JSONObject item = new JSONObject();
                item.put("cid", chapter.getString("cid"));
                item.put("title", chapter.optString("title"));
                item.put("offline_type", chapter.optInt("offline_type"));
                item.put("price", chapter.optInt("price"));
                items.put(item);
            }
            out.put("book_name", book.name);
            out.put("group_size", book.groupSize);
            out.put("batch_count", 1);
            out.put("items", items);
        } else if ("size".equals(subType)) {
            long total = 0;
            long size = 0;
            boolean free = true;
            boolean wholeBook = false;
            for (JSONObject chapter : book.chapters.values()) {
                long length = chapter.optString("content").getBytes("UTF-8").length;
                total += length;
                if (mayDownload(chapter)) {
                    size += length;
                }
                if (chapter.optInt("offline_type") != 1) {
                    free = false;
                }
                wholeBook |= chapter.optInt("offline_type") == 10;
            }
            // a book sold only whole (offline type 10) is to be paid for (101) before it goes offline
            out.put("status_code", wholeBook ? 101 : 100);
            out.put("totalsize", total);
            out.put("size", size);
            out.put("free", free ? "1" : "0");
        } else {
            String cid = data.optString("cid");
            JSONArray items = new JSONArray();
            // Without a cid: the whole book, each chapter that may be taken offline with its byte
            // offsets (end inclusive) in the book's offline file; the others get 0/0.
            int offset = 0;
            for (JSONObject chapter : book.chapters.values()) {
                if (cid.length() == 0 || cid.equals(chapter.getString("cid"))) {
                    JSONObject item = new JSONObject();
                    item.put("cid", chapter.getString("cid"));
                    item.put("title", chapter.optString("title"));
                    // The chapter's content source, "gid|cid": the reader finds the offline file by its second part.
                    item.put("ctsrc", gid + "|" + chapter.getString("cid"));
                    if (cid.length() == 0 && mayDownload(chapter)) {
                        int length = chapter.optString("content").getBytes("UTF-8").length;
                        item.put("contentOffsetStart", offset);
                        item.put("contentOffsetEnd", offset + length - 1);
                        item.put("update_time", chapter.optLong("update_time"));
                        offset += length;
                    }
                    items.put(item);
                }
            }
            out.put("items", items);
            if (cid.length() == 0) {
                out.put("offlineurl", server.getBaseUrl() + "/offline/book?gid=" + gid);
            }
        }
        reply.put("data", out);
        return reply;
    }

    /** The book's offline file: the chapters that may be taken offline, one after another. */
    String bookFile(String gid) throws Exception {
        Book book = gid == null ? null : books.get(gid);
        if (book == null) {
            throw new NovelServer.HttpError(404, "no book " + gid);
        }
        StringBuilder file = new StringBuilder();
        for (JSONObject chapter : book.chapters.values()) {
            if (mayDownload(chapter)) {
                file.append(chapter.optString("content"));
            }
        }
        return file.toString();
    }

}
