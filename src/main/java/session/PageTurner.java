package session;

/**
 * The reader screen as the host sees it when it has to close it.
 */
public interface PageTurner {
    void finishActivity();
}
