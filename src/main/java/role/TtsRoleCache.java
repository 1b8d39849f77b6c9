package role;

/**
 * The role list last loaded for the role menu: its book, the selected index and the data.
 */
public class TtsRoleCache {
    public static long gid = -1L;
    public static int index = -1;
    public static Object data;
}
