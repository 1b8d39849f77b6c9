/*
 * Wraps one int status, given by the constructor.
 */
package app.chapter;

public class ChapterIndex {
    public int status;

    public ChapterIndex(int i) {
        status = i;
    }
}
