/*
 * Stands in for the novel server's "hometab" action: the home's bottom tabs, as given with
 * put("home.tabs", JSONArray) (each tab's type, flag, category and page URL under "extra"); and the
 * new user's one-day free claim ("addguestcoupon"): granted, with its popup image, when the server was
 * given put("coupon.image", url), else refused with a tip. For the host's book lists: the
 * recommendations ("unionsdkrecommend", at most the asked limit of put("recommend.books", JSONArray))
 * and a union app's novel page (getmzbooks: the URL put("mzbooks." + union_appsid, url), else 404).
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    /** Adds the actions to the server; with no tabs given it answers an empty list. */
    public static void install(final NovelServer server) {
        server.route("hometab", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                JSONArray tabs = server.get("home.tabs");
                JSONObject part = new JSONObject();
                part.put("errno", 0);
                part.put("tabs", tabs != null ? tabs : new JSONArray());
                return part;
            }
        });
        server.route("addguestcoupon", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                String image = server.get("coupon.image");
                JSONObject part = new JSONObject();
                part.put("got_guest_oneday_free", image != null ? 1 : 0);
                part.put("success_img_url", image != null ? image : "");
                part.put("tip", image != null ? "" : "no coupon");
                return part;
            }
        });
        server.routeReply("unionsdkrecommend", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) throws Exception {
                JSONArray books = server.get("recommend.books");
                int limit = request.data().optInt("limit", 0);
                JSONArray data = new JSONArray();
                for (int i = 0; books != null && i < books.length() && i < limit; i++) {
                    data.put(books.get(i));
                }
                return new JSONObject().put("errno", 0).put("novel", new JSONObject().put("data", data)).toString();
            }
        });
        server.routePath("/novelopenapi/tool/getmzbooks", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) throws Exception {
                String url = server.get("mzbooks." + request.param("union_appsid"));
                if (url == null) {
                    throw new NovelServer.HttpError(404, "no books for " + request.param("union_appsid"));
                }
                return new JSONObject().put("novel", new JSONObject().put("url", url)).toString();
            }
        });
    }
}
