/*
 * Holds one activity welfare entry: display text, command, type and picture, which
 * WelfareInfo.fromJson fills from the actData section and compares by value.
 */
package app.chapter;

import java.util.Objects;

/**
 * 活动福利
 *
 */
public class ActivityWelfare {
	/**界面展示文案*/
	public String userText;
	/**控制指令*/
	public String userCommand;
	/**类型*/
	public String userType;
	/**图片*/
	public String pic;

	/**类型*/
	public static String getUserType(final ActivityWelfare welfare) {
		// A null argument throws NullPointerException here.
		return welfare.userType;
	}
	/**控制指令*/
	public static String getUserCommand(final ActivityWelfare welfare) {
		return welfare.userCommand;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || ActivityWelfare.class != obj.getClass()) {
			return false;
		}
		ActivityWelfare other = (ActivityWelfare) obj;
		// Each field is compared with Objects.equals, so a null field matches only another null
		// and never throws.
		return Objects.equals(this.userText, other.userText)
								 && Objects.equals(this.userCommand, other.userCommand)
								 && Objects.equals(this.userType, other.userType)
								 && Objects.equals(this.pic, other.pic);
	}
}
