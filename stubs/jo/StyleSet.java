// Stand-in for the e-book engine's base text style (from the reader AAR): the metrics text starts
// with, and the font size option the others are sized from.
package jo;

import io.LineMetrics;

public class StyleSet extends LineMetrics {
    public final StyleCatalog.Level sizeMetric;

    public StyleSet(int fontSize) {
        super(null, 100, 0, 0);
        this.sizeMetric = new StyleCatalog.Level(fontSize);
    }
}
