/*
 * Stands in for the novel server's "detail" action: a book's detail page data (name, author, cover,
 * the labels of its buttons and its chapters), answered from what the server was given with
 * put("book:<gid>", JSONObject); an unknown gid gets HTTP 404.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DetailRoutes {

    private DetailRoutes() {
    }

    /** Adds the detail action to the server. */
    public static void install(final NovelServer server) {
        server.route("detail", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                String gid = request.data().optString("gid");
                JSONObject book = server.get("book:" + gid);
                if (book == null) {
                    throw new NovelServer.HttpError(404, "no book " + gid);
                }
                JSONObject part = new JSONObject();
                part.put("errno", 0);
                part.put("data", new JSONArray().put(new JSONObject(book.toString()).put("gid", gid)));
                return part;
            }
        });
    }
}
