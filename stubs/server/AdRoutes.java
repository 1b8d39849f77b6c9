/*
 * Stands in for the novel server's reader-ad actions: "piratedad" (the reader's ads, as many as the
 * request's adbanner_num asks, with the ad switches), "piratedbaradbanner" (the bottom banner's ads)
 * "hypertextad" (the ad behind a linked word, by its ad_key), "hypertextword" (a book's linked words,
 * by its gid) and "rewardad" (NetMode.REWARD_AD: the reward video offered for a slot, as the listening's
 * free-time offer asks for it). It answers from the ads a test gives it; an action with no ads answers
 * an empty list. The ad SDK's own request (path /adapi/request, sent by stubs/adapi/AdRequestManager) is
 * answered with the ad text given for its pid, or HTTP 404 where there is none.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdRoutes {

    /** The reader ads, in the order given. */
    public final List<JSONObject> readerAds = new CopyOnWriteArrayList<>();
    /** The banner ads, in the order given. */
    public final List<JSONObject> bannerAds = new CopyOnWriteArrayList<>();
    /** The word ads by their ad key. */
    public final Map<String, JSONObject> wordAds = new ConcurrentHashMap<>();
    /** The linked words ({"word", "ad_key"}) by the gid of their book. */
    public final Map<String, JSONArray> wordLists = new ConcurrentHashMap<>();
    /** The reward video ads' info JSON (id, extra parameters, materials), in the order given. */
    public final List<String> rewardAds = new CopyOnWriteArrayList<>();
    /** The ad SDK's answers (the raw ad text) by the pid they are asked for. */
    public final Map<String, String> sdkAds = new ConcurrentHashMap<>();
    /** How many requests each action (or the ad SDK's path) got. */
    public final Map<String, Integer> requests = new ConcurrentHashMap<>();

    private AdRoutes() {
    }

    public static AdRoutes install(NovelServer server) {
        final AdRoutes routes = new AdRoutes();
        server.put("ad.routes", routes);
        server.route("piratedad", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                JSONObject novel = request.data().optJSONObject("novel");
                return routes.readerAds(novel != null ? novel.optInt("adbanner_num", 1) : 1);
            }
        });
        server.route("piratedbaradbanner", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.banners();
            }
        });
        server.route("hypertextad", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.wordAd(request.data().optString("ad_key"));
            }
        });
        server.routeReply("hypertextword", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) throws Exception {
                return routes.wordList(request.param("gid")).toString();
            }
        });
        server.route("rewardad", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.rewardAd();
            }
        });
        server.routePath("/adapi/request", new NovelServer.PathHandler() {
            @Override
            public String handle(NovelServer.Request request) throws Exception {
                routes.count("/adapi/request");
                String ad = routes.sdkAds.get(String.valueOf(request.param("pid")));
                if (ad == null) {
                    throw new NovelServer.HttpError(404, "no ad");
                }
                return ad;
            }
        });
        return routes;
    }

    /** A reader ad: its id, the style of its view, its title, its image and (may be null) its video. */
    public AdRoutes readerAd(String id, String style, String title, String imageUrl, String videoUrl) throws Exception {
        JSONObject info = new JSONObject().put("style", style).put("title", title)
                .put("images", new JSONArray().put(imageUrl));
        if (videoUrl != null) {
            info.put("videoInfo", new JSONObject().put("videoUrl", videoUrl).put("coverUrl", imageUrl));
        }
        JSONObject material = new JSONObject().put("id", id)
                .put("extra", new JSONArray().put(new JSONObject().put("extraParam", "id").put("v", id)))
                .put("material", new JSONArray().put(new JSONObject().put("info", new JSONArray().put(info))));
        readerAds.add(new JSONObject().put("materials", new JSONArray().put(material)));
        return this;
    }

    /** A banner ad of a style ("banner_pic", "banner_pic_text", ...), its image and text, shown for seconds. */
    public AdRoutes banner(String style, String imageUrl, String text, long seconds) throws Exception {
        bannerAds.add(new JSONObject().put("style", style).put("image", imageUrl).put("text", text)
                .put("report_id", "banner" + bannerAds.size()).put("default_time", seconds));
        return this;
    }

    /** The ad behind a linked word: its title and the link it opens. */
    public AdRoutes wordAd(String adKey, String title, String url) throws Exception {
        JSONObject info = new JSONObject().put("title", title).put("name", title).put("jumpurl", url);
        JSONObject material = new JSONObject().put("id", adKey)
                .put("extra", new JSONArray().put(new JSONObject().put("extraParam", "id").put("v", adKey)))
                .put("material", new JSONArray().put(new JSONObject().put("info", new JSONArray().put(info))));
        JSONObject strategy = new JSONObject().put("adInfo", new JSONArray().put(material));
        wordAds.put(adKey, new JSONObject().put("ad", new JSONArray().put(strategy)));
        return this;
    }

    /** A linked word of the book: the text of the word and the ad key of its ad. */
    public AdRoutes word(long gid, String word, String adKey) throws Exception {
        String key = String.valueOf(gid);
        if (!wordLists.containsKey(key)) {
            wordLists.put(key, new JSONArray());
        }
        wordLists.get(key).put(new JSONObject().put("word", word).put("ad_key", adKey));
        return this;
    }

    /** A reward video ad: its id, its title and its video's URL, as the reward ad's info (one material). */
    public AdRoutes rewardVideo(String id, String title, String videoUrl) throws Exception {
        JSONObject header = new JSONObject().put("id", id).put("url", videoUrl).put("title", title);
        JSONObject content = new JSONObject().put("meta", new JSONObject().put("title", title)).put("header", header);
        JSONObject material = new JSONObject().put("info", new JSONArray().put(new JSONObject().put("style", "video")
                .put("title", title).put("content", content)));
        rewardAds.add(new JSONObject().put("id", id)
                .put("extra", new JSONArray().put(new JSONObject().put("extraParam", "id").put("v", id)))
                .put("material", new JSONArray().put(material)).toString());
        return this;
    }

    private void count(String action) {
        Integer n = requests.get(action);
        requests.put(action, n == null ? 1 : n + 1);
    }

    JSONObject readerAds(int count) throws Exception {
        count("piratedad");
        JSONArray items = new JSONArray();
        for (int i = 0; i < readerAds.size() && i < count; i++) {
            items.put(readerAds.get(i));
        }
        JSONObject data = new JSONObject().put("ad_info", items);
        return new JSONObject().put("errno", 0).put("data", data);
    }

    JSONObject banners() throws Exception {
        count("piratedbaradbanner");
        JSONArray ads = new JSONArray();
        for (JSONObject ad : bannerAds) {
            ads.put(ad);
        }
        return new JSONObject().put("errno", 0).put("data", new JSONObject().put("ads", ads));
    }

    JSONObject wordAd(String adKey) throws Exception {
        count("hypertextad");
        JSONObject ad = wordAds.get(adKey);
        JSONObject data = new JSONObject();
        if (ad != null) {
            data.put("ad_type_new", 1).put("afd", ad);
        }
        return new JSONObject().put("errno", 0).put("data", data);
    }

    JSONObject wordList(String gid) throws Exception {
        count("hypertextword");
        JSONArray list = gid != null && wordLists.containsKey(gid) ? wordLists.get(gid) : new JSONArray();
        JSONObject data = new JSONObject().put("version", String.valueOf(list.length())).put("list", list);
        return new JSONObject().put("errno", 0).put("data", data);
    }

    JSONObject rewardAd() throws Exception {
        count("rewardad");
        JSONArray adInfo = new JSONArray();
        for (String info : rewardAds) {
            adInfo.put(new JSONObject().put("info", info));
        }
        JSONObject reply = new JSONObject().put("errno", 0);
        if (adInfo.length() > 0) {
            reply.put("data", new JSONObject().put("ad_info", adInfo).put("video_sound", 1));
        }
        return reply;
    }
}
