package novel.bookshelf.tasks;

/**
 * Posted when the "new chapter" marks of the shelf's books changed; the shelf tab reloads.
 */
public class CopyNewTipDataTask {
}
