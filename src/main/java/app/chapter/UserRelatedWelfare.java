/*
 * Holds the user-related welfare entry: sign-in flag, two lines of text, button text, type and
 * command, filled by WelfareInfo.fromJson and compared by value.
 */
package app.chapter;

/**
 * 用户相关福利
 *
 */
public class UserRelatedWelfare {
	/**是否签到 true已签到 false 未签到*/
	public boolean isSign;
	/**第一行文案前半部分*/
	public String firstInfoTime;
	/**第一行文案后半部分*/
	public String firstInfoSuffix;
	/**第二行文案*/
	public String secondInfo;
    /**按钮文案*/
	public String buttonText;
	/**福利类型*/
	public String welfareType;
	/**控制指令*/
	public String welfareCommand;

	public static String getWelfareType(final UserRelatedWelfare userRelated) {
		return userRelated.welfareType;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || UserRelatedWelfare.class != obj.getClass()) {
			return false;
		}
		UserRelatedWelfare other = (UserRelatedWelfare) obj;
		if(isSign!=other.isSign){
			return false;
		}
		// The text fields are compared with String.equals on this object's values, so each must be
		// non-null; WelfareInfo.fromJson fills them with optString, which does not return null.
		if(!firstInfoTime.equals(other.firstInfoTime)){
			return false;
		}
		if(!firstInfoSuffix.equals(other.firstInfoSuffix)){
			return false;
		}
		if(!secondInfo.equals(other.secondInfo)){
			return false;
		}
		if(!buttonText.equals(other.buttonText)){
			return false;
		}
		if(!welfareType.equals(other.welfareType)){
			return false;
		}
		if(!welfareCommand.equals(other.welfareCommand)){
			return false;
		}
		return true;
	}

}
