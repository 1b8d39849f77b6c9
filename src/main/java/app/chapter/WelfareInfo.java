/*
 * Parses the welfare section of a response into up to three optional parts, activity, book and
 * user-related, plus a shelf-square flag. Each part is built only when its key holds a JSON
 * object, so absent parts stay null; equals compares the flag and the parts through their own
 * equals methods.
 */
package app.chapter;

import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 福利信息
 */
public class WelfareInfo {
	/**活动福利*/
	public ActivityWelfare actData;

	/**图书福利*/
	public BookWelfare bookData;

	/**用户相关福利*/
    public UserRelatedWelfare userRelated;

	/**书架广场标识*/
    public int hasShelfSquare;

	public static WelfareInfo fromJson(JSONObject jsonObj) {
		try {
			if (jsonObj == null || !jsonObj.has("welfare")) {
				return null;
			}
			// getJSONObject throws when welfare is not an object, including a key mapped to JSON
			// null, and the catch below turns that into a null result.
			JSONObject jsonWelfare = jsonObj.getJSONObject("welfare");
			if (jsonWelfare == null) {
				return null;
			}
			WelfareInfo welfareInfo = new WelfareInfo();
			// A part present as JSON null or as a non-object value is skipped, leaving that field
			// null.
			if (jsonWelfare.has("actData") && !jsonWelfare.isNull("actData")) {
				JSONObject jsonActData = jsonWelfare.optJSONObject("actData");
				if (jsonActData != null) {
					ActivityWelfare actData = new ActivityWelfare();
					actData.userText = jsonActData.optString("user_text");
					actData.userCommand = jsonActData.optString("user_command");
					actData.userType = jsonActData.optString("user_type");
					actData.pic = jsonActData.optString("pic");
	
					welfareInfo.actData = actData;
				}
			}
			
			if (jsonWelfare.has("bookData") && !jsonWelfare.isNull("bookData")) {
				JSONObject jsonBookData = jsonWelfare.optJSONObject("bookData");
				if (jsonBookData != null) {
					BookWelfare bookData = new BookWelfare();
					bookData.userText = jsonBookData.optString("user_text");
					bookData.userCommand = jsonBookData.optString("user_command");
					bookData.userType = jsonBookData.optString("user_type");
					bookData.title = jsonBookData.optString("title");
					bookData.bookId = jsonBookData.optString("book_id");
					bookData.coverImage = jsonBookData.optString("coverImage");
					welfareInfo.bookData = bookData;
				}
			}
			
			if (jsonWelfare.has("userRelatedData") && !jsonWelfare.isNull("userRelatedData")) {
				JSONObject jsonUserRelated = jsonWelfare.optJSONObject("userRelatedData");
				if (jsonUserRelated != null) {
					UserRelatedWelfare userRelated = new UserRelatedWelfare();
					String isSign = jsonUserRelated.optString("is_sign");
					// Signed unless is_sign is missing, empty or "0"; e.g. "1" gives true and a
					// missing key gives false.
					userRelated.isSign = !TextUtils.isEmpty(isSign) && !isSign.equalsIgnoreCase("0");
					userRelated.firstInfoTime = jsonUserRelated.optString("firstInfoTime");
					userRelated.firstInfoSuffix = jsonUserRelated.optString("firstInfoSuffix");
					userRelated.secondInfo = jsonUserRelated.optString("secondInfo");
					userRelated.buttonText = jsonUserRelated.optString("button_text");
					userRelated.welfareType = jsonUserRelated.optString("welfareType");
					userRelated.welfareCommand = jsonUserRelated.optString("welfare_command");
					welfareInfo.userRelated = userRelated;
				}
			}
			
			// A missing hasShelfSquare reads as 0.
			welfareInfo.hasShelfSquare = jsonWelfare.optInt("hasShelfSquare");
            return welfareInfo;
		} catch (Exception e){
			e.printStackTrace();
		}

        return null;
	}

	/**
	 * Returns an empty string, not null, when there is no activity part.
	 */
	public String getActCommand() {
		if (actData != null) {
			return actData.userCommand;
		} else {
			return "";
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || WelfareInfo.class != obj.getClass()) {
			return false;
		}
		WelfareInfo welfareInfo = (WelfareInfo) obj;
				// Two absent parts match; two present user-related parts are compared field by
				// field through their own equals.
				return this.hasShelfSquare == welfareInfo.hasShelfSquare
										 && Objects.equals(this.actData, welfareInfo.actData)
										 && Objects.equals(this.bookData, welfareInfo.bookData)
										 && Objects.equals(this.userRelated, welfareInfo.userRelated);
	}

}
