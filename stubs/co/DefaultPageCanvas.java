// Stand-in for the e-book engine's placeholder paint context (from the reader AAR): the canvas a text
// view measures with before the widget hands it the page's own.
package co;

public class DefaultPageCanvas extends view.PageCanvas {
    public DefaultPageCanvas() {
        super(null, 0, 0);
    }
}
