package piracy;

import novel.shelf.NovelStatUtils;

/**
 * Reports that a pirated book was looked at, with its gid and the chapter it is at.
 */
public class PiracyReporter {
    public static void report(String gid, String cid) {
        NovelStatUtils.sendGidCidStat753("novel", "show", "pirated", "readstatus", "", gid, cid);
    }
}
