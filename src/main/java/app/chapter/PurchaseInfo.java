/*
 * Reads the purchase result nested at novel.buy.data of a response object into status, order id,
 * source and gid strings.
 */
package app.chapter;

import org.json.JSONObject;

public class PurchaseInfo {
	
	public String status;
	
	public String orderId;
	
	public String source;

	public String gid;

	/**
	 * Returns null when the input is null or any of novel, buy or data is missing or not an
	 * object; once data is found, each field is an opt read, so a missing key gives an empty
	 * string.
	 */
	public static PurchaseInfo fromJson(JSONObject json) {
		PurchaseInfo purchaseInfo = null;
		if (json == null) {
			return purchaseInfo;
		}
		
		JSONObject jsonNovel = json.optJSONObject("novel");
		if (jsonNovel == null) {
			return purchaseInfo;
		}
		
		JSONObject jsonNovelBuy = jsonNovel.optJSONObject("buy");
		if (jsonNovelBuy == null) {
			return purchaseInfo;
		}
		
		JSONObject jsonNovelBuyData = jsonNovelBuy.optJSONObject("data");
		if (jsonNovelBuyData == null) {
			return purchaseInfo;
		}
		
		purchaseInfo = new PurchaseInfo();
		purchaseInfo.status = jsonNovelBuyData.optString("status");
		purchaseInfo.orderId = jsonNovelBuyData.optString("na_orderid");
		purchaseInfo.source = jsonNovelBuyData.optString("source");
		purchaseInfo.gid = jsonNovelBuyData.optString("gid");
        jsonNovelBuyData.optString("cid");
		return purchaseInfo;
	}
}
