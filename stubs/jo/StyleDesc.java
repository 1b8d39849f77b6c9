// Stand-in for the e-book engine's described style (from the reader AAR): a style row given by its
// font family and attributes; the attributes it leaves to the base keep the base's metrics.
package jo;

import bo.TriState;
import io.LineMetrics;

public class StyleDesc extends StyleEntry {
    public final String name;
    public final String fontFamily;

    public StyleDesc(String name, String fontFamily, int fontSizeDelta, TriState bold, TriState italic, TriState underline,
            TriState strikeThrough, int spaceBefore, int spaceAfter, int leftIndent, int rightIndent, int firstLineIndent,
            int verticalShift, int lineSpace, byte alignment, int allowHyphenations, TriState decorated) {
        this.name = name;
        this.fontFamily = fontFamily;
    }

    @Override
    public LineMetrics resolve(LineMetrics base, Object hyperlink) {
        LineMetrics metrics = new LineMetrics(base, base.lineHeight, base.baseOffset, base.paragraphIndent);
        metrics.fontName = fontFamily.isEmpty() ? base.fontName : fontFamily;
        return metrics;
    }
}
