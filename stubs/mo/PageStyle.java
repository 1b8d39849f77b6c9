// Stand-in for the e-book engine's text metrics (from the reader AAR): the screen's dots per inch and
// the font sizes a style's size is worked out from.
package mo;

public class PageStyle {
    public final int dpi;
    public final int fontSize;
    public final int minFontSize;
    public final int baseFontSize;
    public final int widthPercent;
    public final int heightPercent;

    public PageStyle(int dpi, int fontSize, int minFontSize, int baseFontSize, int widthPercent, int heightPercent) {
        this.dpi = dpi;
        this.fontSize = fontSize;
        this.minFontSize = minFontSize;
        this.baseFontSize = baseFontSize;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
    }
}
