/*
 * Tab description that TabManager.createFragment reads to choose a fragment class.
 */
package app.novel.tab;

public class TabData {
    public String flag;
    public String type;
    public String category;
    public String extra;
}
