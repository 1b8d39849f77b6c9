// Stand-in for the e-book engine's style row (from the reader AAR): how a kind of text (title,
// emphasis...) changes the metrics of the text around it.
package jo;

import io.LineMetrics;

public abstract class StyleEntry {
    /** The metrics of text of this kind inside base. */
    public abstract LineMetrics resolve(LineMetrics base, Object hyperlink);
}
