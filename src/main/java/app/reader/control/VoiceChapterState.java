package app.reader.control;

/**
 * The chapter read aloud: its index (cleared to -1 once its notice was spoken), whether the
 * notice is muted, and the gid voice started on.
 */
public class VoiceChapterState {
    public static final VoiceChapterState instance = new VoiceChapterState();
    public static long firstGid = -1L;

    public int chapterIndex = -1;
    public boolean muted;
}
