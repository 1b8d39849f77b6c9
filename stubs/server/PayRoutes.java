/*
 * Stands in for the novel server's chapter-purchase action "buy" (NetMode.BUY) as the listen-mode and
 * reader pay panels ask it (a paid chapter's pay card with its price details): a price quote for a number of chapters ("only_need_discount": 1 with
 * "chapter_info": count), the batch-purchase offer of a book (its plans), and the purchase itself
 * ("isajax" with "chapter_info" chapters, or one chapter with "page"), which is made only when the
 * balance covers it (else refused with errno 1) and answers status "1" with its order id; the
 * order's status ("type": "status"); the ad-free time ("membership_goods": 5), bought from the
 * balance (else status "-1": to be paid on the pay page); and the recharge offer ("beanproduct":
 * the bean packs and what the balance is short of). Prices and the chapters
 * left come from what the test gives with book(gid, beansPerChapter, remainChapters); the user's bean
 * balance from balance(beans); the packs from product(id, beans, price); the ad-free price and time
 * from freeAd(beans, seconds). Whether a plan is affordable is worked out from that balance.
 * The chapters bought are kept in bought (ReaderRoutes answers them as readable), the ad-free
 * seconds bought in adFreeLeft.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PayRoutes {

    /** gid -> {beans per chapter, chapters left}. */
    public final Map<Long, int[]> books = new LinkedHashMap<>();
    public int balance;
    /** Orders made: order id -> gid. */
    public final Map<String, Long> orders = new LinkedHashMap<>();
    /** Chapters bought, as "gid:cid" with the number of chapters bought from that one on. */
    public final Map<String, Integer> bought = new LinkedHashMap<>();
    /** Bean packs: product id -> {beans, price}. */
    public final Map<String, String[]> products = new LinkedHashMap<>();
    public int freeAdPrice = -1;
    public int freeAdSeconds;
    /** Ad-free seconds bought. */
    public int adFreeLeft;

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
        server.route("beanproduct", new NovelServer.ActionHandler() {
            @Override
            public JSONObject handle(NovelServer.Request request) throws Exception {
                return routes.beanProducts(request.data());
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

    public PayRoutes product(String id, int beans, String price) {
        products.put(id, new String[]{String.valueOf(beans), price});
        return this;
    }

    public PayRoutes freeAd(int beans, int seconds) {
        freeAdPrice = beans;
        freeAdSeconds = seconds;
        return this;
    }

    synchronized JSONObject buy(JSONObject data) throws Exception {
        JSONObject reply = new JSONObject();
        if ("status".equals(data.optString("type"))) {
            // An order this server made is paid; any other has no status.
            if (orders.containsKey(data.optString("na_orderid"))) {
                JSONObject out = new JSONObject();
                out.put("status", "1");
                reply.put("data", out);
            }
            return reply;
        }
        if (data.optInt("membership_goods") == 5) {
            return buyFreeAd(data);
        }
        int[] book = books.get(data.optLong("gid"));
        if (book == null) {
            reply.put("errno", 1);
            return reply;
        }
        JSONObject out;
        if (data.has("isajax") || data.has("page")) {
            // "chapter_info" is a count, or the range of the pay panel: "all" the chapters left, "one".
            int count = data.has("page") ? 1 : "all".equals(data.optString("chapter_info"))
                    ? book[1] : Math.max(data.optInt("chapter_info"), 1);
            count = Math.min(count, book[1]);
            int price = count * book[0];
            if (count <= 0 || price > balance) {
                reply.put("errno", 1);
                return reply;
            }
            balance -= price;
            book[1] -= count;
            // A chapter asked for by its content source comes as "gid|cid".
            String cid = data.optString("cid");
            bought.put(data.optLong("gid") + ":" + cid.substring(cid.indexOf('|') + 1), count);
            out = new JSONObject();
            out.put("status", "1");
            out.put("gid", String.valueOf(data.optLong("gid")));
            out.put("cid", data.optString("cid"));
            out.put("source", data.optString("source"));
            String order = "order-" + data.optLong("gid") + "-" + book[1];
            orders.put(order, data.optLong("gid"));
            out.put("na_orderid", order);
        } else if (data.optInt("only_need_discount") == 1) {
            out = plan(book, Math.min(data.optInt("chapter_info"), book[1]));
        } else {
            out = offer(book);
        }
        reply.put("data", out);
        return reply;
    }

    /**
     * The pay card a paid chapter's content carries ("buy_info"): one chapter's price against the
     * balance; null for a book without a price.
     */
    public synchronized String buyInfo(long gid) throws Exception {
        int[] book = books.get(gid);
        if (book == null) {
            return null;
        }
        JSONObject card = new JSONObject();
        card.put("buy_type", "chapter");
        card.put("cost_beans", book[0]);
        card.put("need_pay_beans", book[0]);
        card.put("affordable", book[0] <= balance ? 1 : 0);
        card.put("short_of_beans", Math.max(book[0] - balance, 0));
        card.put("need_pay_text", "");
        // the price details the paywall's "price details" opens: the chapter's price and what is paid
        JSONObject discount = new JSONObject();
        discount.put("title", "价格明细");
        discount.put("details", new JSONArray().put(new JSONObject().put("desc", "本章价格").put("val", book[0] + "书豆")));
        discount.put("sum-up", new JSONObject().put("desc", "需支付").put("val", book[0] + "书豆").toString());
        card.put("discount", discount.toString());
        return card.toString();
    }

    /** One chapter bought from the balance for a reader who chose auto-buy; false when it doesn't cover it. */
    public synchronized boolean autoBuy(long gid, String cid) {
        int[] book = books.get(gid);
        if (book == null || book[1] <= 0 || book[0] > balance) {
            return false;
        }
        balance -= book[0];
        book[1]--;
        bought.put(gid + ":" + cid, 1);
        return true;
    }

    /** Whether the chapter at index of the book's cids (in reading order) was bought here. */
    public synchronized boolean isBought(long gid, List<String> cids, int index) {
        for (int i = index; i >= 0; i--) {
            Integer count = bought.get(gid + ":" + cids.get(i));
            if (count != null && index < i + count) {
                return true;
            }
        }
        return false;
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
        out.put("charge_beans", balance);
        out.put("need_pay_text", "");
        return out;
    }

    /** Ad-free time from the balance; "-1" when it doesn't cover it (the pay page takes over). */
    JSONObject buyFreeAd(JSONObject data) throws Exception {
        JSONObject reply = new JSONObject();
        if (freeAdPrice < 0) {
            reply.put("errno", 1);
            return reply;
        }
        JSONObject out = new JSONObject();
        out.put("source", data.optString("source"));
        if (freeAdPrice > balance) {
            out.put("status", "-1");
        } else {
            balance -= freeAdPrice;
            adFreeLeft += freeAdSeconds;
            String order = "order-freead-" + orders.size();
            orders.put(order, -1L);
            out.put("status", "1");
            out.put("na_orderid", order);
        }
        reply.put("data", out);
        return reply;
    }

    /** The bean packs to recharge with, and what the balance is short of the beans asked for. */
    synchronized JSONObject beanProducts(JSONObject data) throws Exception {
        JSONArray list = new JSONArray();
        boolean first = true;
        for (Map.Entry<String, String[]> entry : products.entrySet()) {
            JSONObject product = new JSONObject();
            product.put("product_id", entry.getKey());
            product.put("desc", entry.getValue()[0] + "书豆");
            product.put("price", entry.getValue()[1]);
            product.put("available", "1");
            product.put("default", first ? "1" : "0");
            first = false;
            list.put(product);
        }
        int shortOf = Math.max(data.optInt("need_beans") - balance, 0);
        JSONObject out = new JSONObject();
        out.put("products", list.toString());
        out.put("recharge_beans", String.valueOf(balance));
        out.put("coupons", "0");
        out.put("short_of_beans", String.valueOf(shortOf));
        out.put("shortbeans_text", "还差" + shortOf + "书豆");
        JSONObject reply = new JSONObject();
        reply.put("data", out);
        return reply;
    }
}
