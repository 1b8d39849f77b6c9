package util;

import java.util.HashSet;
import java.util.Set;

/**
 * The chapter ids whose show was already logged in this process.
 */
public class ChapterShowRecord {
    public static final Set<String> shown = new HashSet<>();

    public static synchronized boolean contains(String cid) {
        return shown.contains(cid);
    }

    public static synchronized void add(String cid) {
        shown.add(cid);
    }
}
