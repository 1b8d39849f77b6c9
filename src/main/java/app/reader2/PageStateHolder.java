/*
 * Has no fields; constructing it with a ChapterPageAdapter keeps nothing.
 */
package app.reader2;

public class PageStateHolder {
    public PageStateHolder(ChapterPageAdapter ctrl) {
    }
}
