/*
 * Holds one book welfare entry, which WelfareInfo.fromJson fills from the bookData section; its
 * equals lets two WelfareInfo objects compare by content.
 */
package app.chapter;

import java.util.Objects;

/**
 * 图书福利
 *
 */
public class BookWelfare {
	/**界面展示的文案*/
	public String userText;
	/**控制指令*/
	public String userCommand;
	/**类型*/
	public String userType;
	/**图书名称*/
	public String title;
	/**图书id*/
	public String bookId;
	/**图书封面图*/
	public String coverImage;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || BookWelfare.class != obj.getClass()) {
			return false;
		}
		BookWelfare other = (BookWelfare) obj;
		// All six fields are compared null-safely; the exact class check means a subclass instance
		// never equals a BookWelfare.
		return Objects.equals(this.userText, other.userText)
								 && Objects.equals(this.userCommand, other.userCommand)
								 && Objects.equals(this.userType, other.userType)
								 && Objects.equals(this.title, other.title)
								 && Objects.equals(this.bookId, other.bookId)
								 && Objects.equals(this.coverImage, other.coverImage);
	}
}
