/*
 * Holds a start time, an enabled flag and a chapter index built from the given position.
 */
package app.chapter;

public class TimedConfig {
    public long time;
    public boolean enabled = true;
    public ChapterIndex config;


    public TimedConfig(long s, long e, int chapterIdx, boolean enabled) {
        time = s;
        config = new ChapterIndex(chapterIdx);
        this.enabled = enabled;
    }

    public void setTime(long t) {
    }
}
