/*
 * Shared static login state; DanmakuSender registers its login listener under lock.
 */
package danmaku;

public abstract class LoginState {
    public static boolean pending;
    public static boolean loggedIn;
    public static String token;
    public static Object lock = new Object();
}
