/*
 * Stands in for the novel server's "redirect" action: where a shelf book (by gid) is to be opened.
 * It answers from the redirects it is given; an unknown gid gets HTTP 404.
 */
package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RedirectRoute {
    public final Map<Long, JSONObject> redirects = new ConcurrentHashMap<>();

    /** Registers the route on the server and returns it, to be given redirects. */
    public static RedirectRoute install(NovelServer server) {
        final RedirectRoute route = new RedirectRoute();
        server.route("redirect", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return route.answer(request.data().optLong("gid", -1L));
            }
        });
        return route;
    }

    /** Book gid is to be opened as type ("detail", "content", ...), at targetGid or url. */
    public RedirectRoute add(long gid, String type, long targetGid, String url) throws Exception {
        JSONObject info = new JSONObject();
        info.put("type", type);
        info.put("gid", targetGid);
        info.put("url", url);
        redirects.put(gid, info);
        return this;
    }

    JSONObject answer(long gid) throws Exception {
        JSONObject info = redirects.get(gid);
        if (info == null) {
            throw new NovelServer.HttpError(404, "no redirect for gid " + gid);
        }
        JSONObject part = new JSONObject();
        part.put("errno", 0);
        part.put("data", new JSONArray().put(info));
        return part;
    }
}
