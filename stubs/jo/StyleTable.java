// Stand-in for the e-book engine's style table (from the reader AAR): the style rows of a text size
// level, one a kind of text (255 kinds), and the level's font size.
package jo;

public class StyleTable {
    public final StyleEntry[] rows = new StyleEntry[256];
    public final int fontSize;

    public StyleTable(int fontSize) {
        this.fontSize = fontSize;
    }

    public static StyleEntry[] rowsOf(StyleTable table) {
        return table.rows;
    }

    public static int sizeAt(StyleTable table) {
        return table.fontSize;
    }
}
