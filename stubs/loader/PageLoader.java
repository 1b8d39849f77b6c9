// Stand-in for the host light browser's page loader (maker's browser engine, not served):
// a switch that lets the page loader run or stops it; it carries the book it loads (app.novel.model.BookInfo).
package loader;

public class PageLoader extends app.novel.model.BookInfo {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
