package app.book;

/**
 * Book read state: readable, login required, or payment required.
 */
public enum ReadAccessState {
	/**
	 * DEFAULT means the book can be read without logging in or paying.
	 */
	DEFAULT, NOT_LOGIN, NOT_PAY;
}
