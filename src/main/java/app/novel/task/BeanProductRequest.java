/*
 * Asks the server for the bean top-up products that cover a bean shortfall and turns the reply
 * into a BeanProductList. The constructor serialises the page type and needed bean count into body
 * once; getParams sends it as the single "data" pair. parseData walks novel → beanproduct → data
 * in the response JSON, builds one Product per array entry, then copies the summary fields.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.BeanProductList;
import app.chapter.Product;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

public class BeanProductRequest extends BaseAdapterHolder<BeanProductList> implements ResponseParser {
    public String body;
    /**
     * Only read in the constructor; changing it afterwards does not change body.
     */
    public int needBeans;

    public BeanProductRequest(int beanCount){
        super("beanproduct", NetMode.BEAN_PRODUCT);
        needBeans = beanCount;
        String str;
        try {
            JSONObject json = new JSONObject();
            json.put("pagetype", "half");
            json.put("need_beans", needBeans);
            str = json.toString();
        } catch (JSONException e) {
            str = "";
            if (DEBUG)
                e.printStackTrace();
        }
        body = str;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        NameValuePair pair = new NameValuePair("data", body);
        pairs.add(pair);
        return pairs;
    }

    @Override
    public Object parseData(NetResponse out, NetRequest request) {
        BeanProductList beanProductList;
        if (out != null && out.json!=null) {
            JSONObject novelJson = out.json.optJSONObject("novel");
            if (novelJson != null) {
                JSONObject item = novelJson.optJSONObject("beanproduct");
                if (item != null) {
                    JSONObject dataJson = item.optJSONObject("data");
                    if (dataJson != null) {
                        beanProductList = new BeanProductList();
                        // optString returns the text form whether "products" holds a nested array
                        // or a string that encodes one, so both shapes reach the JSONArray parse
                        // below.
                        String productsStr = dataJson.optString("products");
                        // When "products" is absent or empty, beanProductList.products is left
                        // unassigned.
                        if (!TextUtils.isEmpty(productsStr)) {
                            ArrayList<Product> list = new ArrayList<>();
                            try {
                                JSONArray productJson = new JSONArray(productsStr);
                                if (productJson.length() > 0) {
                                    // For example, an array of two product objects yields a list
                                    // of two Products, in array order.
                                    for (int k = 0; k < productJson.length(); k++) {
                                        JSONObject productItem = productJson.getJSONObject(k);
                                        if (productItem != null) {
                                            Product product = new Product();
                                            product.id = productItem.optString("product_id");
                                            product.desc = productItem.optString("desc");
                                            product.price = productItem.optString("price");
                                            product.available = productItem.optString("available");
                                            product.isInitDefault = productItem.optString("default");
                                            product.tagText = productItem.optString("tag_text");
                                            product.tagFontColor = productItem.optString("tag_font_color");
                                            product.tagFontColorNight = productItem.optString("tag_font_color_night");
                                            product.tagImage = productItem.optString("tag_image");
                                            product.tagImageNight = productItem.optString("tag_image_night");
                                            product.present = productItem.optString("present");
                                            // Every field is read with optString, so a missing key
                                            // gives an empty string rather than an error.
                                            list.add(product);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            beanProductList.products = list;
                        }
                        // Absent numeric keys read as 0 and absent "guestmode" as false, so
                        // defaults cannot be told apart from real zero or false values.
                        beanProductList.cashBack = dataJson.optInt("cashback");
                        beanProductList.present = dataJson.optString("present");
                        beanProductList.rechargeBeans = dataJson.optString("recharge_beans");
                        beanProductList.coupons = dataJson.optString("coupons");
                        beanProductList.chargeText = dataJson.optString("charge_text");
                        beanProductList.shortBeans = dataJson.optString("short_of_beans");
                        beanProductList.shortBeansText = dataJson.optString("shortbeans_text");
                        beanProductList.ext = dataJson.optString("ext");
                        beanProductList.guestMode = dataJson.optBoolean("guestmode");
                        beanProductList.loginState = dataJson.optInt("is_login");

                        return beanProductList;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ResponseParser<BeanProductList> getParser() {
        return this;
    }
}
