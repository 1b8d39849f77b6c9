/*
 * Ordinals are pager positions: RECOMMEND is 0, MALE is 1 and FEMALE is 2.
 */
package app.novel.tab;

public enum TabType {
    RECOMMEND,
    MALE,
    FEMALE;
}
