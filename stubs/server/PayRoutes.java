/*
 * Stands in for the novel server's chapter-purchase action "buy" (NetMode.BUY) as the listen-mode and
 * reader pay panels ask it: a price quote for a number of chapters ("only_need_discount": 1 with
 * "chapter_info": count), the batch-purchase offer of a book (its plans), and the purchase itself
 * ("isajax" with "chapter_info" chapters, or one chapter with "page"), which is made only when the
 * balance covers it (else refused with errno 1). Prices and the chapters
 * left come from what the test gives with book(gid, beansPerChapter, remainChapters); the user's bean
 * balance from balance(beans). Whether a plan is affordable is worked out from that balance.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PayRoutes {

    /** gid -> {beans per chapter, chapters left}. */
    public final Map<Long, int[]> books = new LinkedHashMap<>();
    public int balance;

    private PayRoutes() {
    }

    /** Adds the "buy" action to the server; the routes are kept under "pay.routes". */
    public static PayRoutes install(NovelServer server) {
        final PayRoutes routes = new PayRoutes();
        server.put("pay.routes", routes);
        server.route("buy", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.buy(request.data());
            }
        });
        return routes;
    }

    public PayRoutes book(long gid, int beansPerChapter, int remainChapters) {
        books.put(gid, new int[]{beansPerChapter, remainChapters});
        return this;
    }

    public PayRoutes balance(int beans) {
        balance = beans;
        return this;
    }

    JSONObject buy(JSONObject data) throws Exception {
        JSONObject reply = new JSONObject();
        int[] book = data == null ? null : books.get(data.optLong("gid"));
        if (book == null) {
            reply.put("errno", 1);
            return reply;
        }
        JSONObject out;
        if (data.has("isajax") || data.has("page")) {
            int count = data.has("page") ? 1 : Math.max(data.optInt("chapter_info"), 1);
            count = Math.min(count, book[1]);
            int price = count * book[0];
            if (count <= 0 || price > balance) {
                reply.put("errno", 1);
                return reply;
            }
            balance -= price;
            book[1] -= count;
            out = new JSONObject();
            out.put("status", "0");
            out.put("gid", String.valueOf(data.optLong("gid")));
            out.put("cid", data.optString("cid"));
            out.put("source", data.optString("source"));
            out.put("na_orderid", "order-" + data.optLong("gid") + "-" + book[1]);
        } else if (data.optInt("only_need_discount") == 1) {
            out = plan(book, Math.min(data.optInt("chapter_info"), book[1]));
        } else {
            out = offer(book);
        }
        reply.put("data", out);
        return reply;
    }

    /** The price of count chapters against the balance. */
    JSONObject plan(int[] book, int count) throws Exception {
        int price = count * book[0];
        boolean affordable = price <= balance;
        JSONObject plan = new JSONObject();
        plan.put("chapter", count >= book[1] ? "剩余" + book[1] + "章" : "后" + count + "章");
        plan.put("chapter_info", count);
        plan.put("bean_count", price);
        plan.put("need_pay_charge_beans", price);
        plan.put("affordable", affordable ? 1 : 0);
        plan.put("short_of_beans", affordable ? 0 : price - balance);
        plan.put("buy_btn_text", affordable ? "购买所选章节" : "充值并购买");
        plan.put("save_money_text", "");
        return plan;
    }

    /** Plans of 10 and 50 chapters where that many are left, then all that are left. */
    JSONObject offer(int[] book) throws Exception {
        JSONArray detail = new JSONArray();
        for (int count : new int[]{10, 50}) {
            if (count < book[1]) {
                detail.put(plan(book, count));
            }
        }
        if (book[1] > 0) {
            detail.put(plan(book, book[1]));
        }
        JSONObject chapterDetail = new JSONObject();
        chapterDetail.put("detail", detail);
        JSONObject out = new JSONObject();
        out.put("chapter_detail", chapterDetail.toString());
        out.put("remain_chapter_count", book[1]);
        out.put("max_pay_chapter_count", book[1]);
        out.put("bean_balance", balance);
        out.put("charge_beans", 0);
        out.put("need_pay_text", "");
        return out;
    }
}
