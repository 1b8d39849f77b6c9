package novel.recycle;

/**
 * Holds the one listener that evicted bitmaps are handed to; null when none is set.
 */
public class RecycleHub {
    public static volatile RecycleListener listener;
}
