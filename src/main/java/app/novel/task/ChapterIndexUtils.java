package app.novel.task;

/**
 * The reading-position key of a chapter index, the form ShelfSyncUtil.parseRpsId reads back.
 */
public final class ChapterIndexUtils {

    private ChapterIndexUtils() {
    }

    /** 12 gives "rps:12_0:0:0"; -1 and 0 (no chapter) give null. */
    public static String getCatalogFile(long chapterIndex) {
        return ShelfSyncUtil.buildRpsKey(chapterIndex);
    }
}
