package pagelayout;

/**
 * The layout a book's detail content is shown with; nothing reads its parts yet.
 */
public class PageLayout {
}
