package track;

/**
 * Something that opens the app's own links; the app's one is scheme.DefaultSchemeHandler.
 */
public interface SchemeHandler {
}
