package preload;

/**
 * Whether the reader preloads the next chapters, and whether the last switch came with a page
 * being entered.
 */
public class PreloadManager {
    public static boolean autoRun;
    public static boolean pageEnter;

    public static void setAutoRun(boolean enablePreload, boolean enter) {
        autoRun = enablePreload;
        pageEnter = enter;
    }
}
