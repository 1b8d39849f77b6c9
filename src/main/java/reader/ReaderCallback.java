package reader;

/**
 * Page callback bound with a browser: supplies the title the page is shown under.
 */
public abstract class ReaderCallback {
    public abstract String getTitle();
}
