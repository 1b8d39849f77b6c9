/*
 * Adds a long gid to a CatalogItem built from a source and a title, and toString prints all three.
 */
package app.chapter;

public class ChapterSourceInfo extends CatalogItem {
    public long gid;

    public void setUnused(String value) {
    }

    public ChapterSourceInfo(long gid, String title, String source) {
        super(source, title);
        this.gid = gid;
    }

    @Override
    public String toString() {
        return "ChapterSourceInfo:[Title=" + getTitle() + ", Source=" + getSource() + ", Gid=" + gid + "]";
    }
}
