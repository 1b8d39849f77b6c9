package mo;

/**
 * A chapter's load state in the book model. The scrolling adapter maps the ordinal to its view
 * type (ChapterPageAdapter.getItemViewType), so the order matters.
 */
public enum ChapterStatus {
    EMPTY,
    READY,
    PREPARING,
    FAILED_NETWORK_DATA_ERROR,
    FAILED_NETWORK_SITE_ERROR,
    FAILED_NETWORK_ERROR,
    FAILED_LOGIN_ERROR,
    FAILED_PAY_ERROR,
    FAILED_INTRODUCE_ERROR
}
