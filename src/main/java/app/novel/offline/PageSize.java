/*
 * Constructor takes two ints and keeps neither; no state.
 */
package app.novel.offline;

public class PageSize {
    public PageSize(int first, int second) {
    }
}
