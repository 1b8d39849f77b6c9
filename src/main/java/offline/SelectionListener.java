package offline;

/**
 * Marks the list that follows the chapter selection; DownloadManager.listener holds it.
 */
public interface SelectionListener {
}
