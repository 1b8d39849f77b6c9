/*
 * Stands in for the novel server's "comment" action: a book's comments, as given with
 * put("comments:<gid>", JSONArray) (each with uname, content, up_count, commentid, create_time).
 * subType 0 answers the page asked for ("pagenum", "count") with the total; subType 1 keeps the
 * written comment ("uname", "content") under the next id and answers that id.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentRoutes {

    private CommentRoutes() {
    }

    /** Adds the comment action to the server. */
    public static void install(final NovelServer server) {
        server.route("comment", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                JSONObject data = request.data();
                String key = "comments:" + data.optLong("gid");
                synchronized (server) {
                    JSONArray comments = server.get(key);
                    if (comments == null) {
                        comments = new JSONArray();
                        server.put(key, comments);
                    }
                    JSONObject answer = new JSONObject();
                    if (data.optInt("subType") == 1) {
                        String id = String.valueOf(comments.length() + 1);
                        comments.put(new JSONObject().put("uname", data.optString("uname"))
                                .put("content", data.optString("content")).put("up_count", 0)
                                .put("commentid", id).put("create_time", String.valueOf(System.currentTimeMillis() / 1000)));
                        answer.put("commentid", id);
                    } else {
                        int count = data.optInt("count", 20);
                        int from = (Math.max(data.optInt("pagenum", 1), 1) - 1) * count;
                        JSONArray page = new JSONArray();
                        for (int i = from; i < comments.length() && i < from + count; i++) {
                            page.put(comments.get(i));
                        }
                        answer.put("rec", page).put("totalnum", comments.length());
                    }
                    return new JSONObject().put("errno", 0).put("data", answer);
                }
            }
        });
    }
}
