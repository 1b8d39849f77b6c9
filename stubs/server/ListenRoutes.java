/*
 * Stands in for the novel server's "rewardad" action (NetMode.REWARD_AD): the reward video offered
 * for a slot, as the listening's free-time offer asks for it. It answers with the ads it is given
 * (ad(info): the ad's info JSON, its id, extra parameters and materials) in the order given, and
 * keeps the slot data each request sent.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenRoutes {
    public final List<String> ads = new CopyOnWriteArrayList<>();
    /** The slot data of each reward-ad request, in order. */
    public final List<String> askedSlots = new CopyOnWriteArrayList<>();

    private ListenRoutes() {
    }

    public static ListenRoutes install(NovelServer server) {
        final ListenRoutes routes = new ListenRoutes();
        server.route("rewardad", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.rewardAd(request.param("data"));
            }
        });
        return routes;
    }

    public ListenRoutes ad(String info) {
        ads.add(info);
        return this;
    }

    JSONObject rewardAd(String slot) throws Exception {
        askedSlots.add(String.valueOf(slot));
        JSONArray adInfo = new JSONArray();
        for (String info : ads) {
            adInfo.put(new JSONObject().put("info", info));
        }
        JSONObject reply = new JSONObject().put("errno", 0);
        if (adInfo.length() > 0) {
            reply.put("data", new JSONObject().put("ad_info", adInfo).put("video_sound", 1));
        }
        return reply;
    }
}
