package app.novel.offline;

/**
 * Holds the one membership state the chapter responses update and the reader stats read.
 */
public class MembershipManager {
    public static final MembershipInfo info = new MembershipInfo();
}
