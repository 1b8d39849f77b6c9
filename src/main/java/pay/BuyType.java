package pay;

/**
 * How the open book is bought: per chapter or as a whole.
 */
public enum BuyType {
    CHAPTER,
    WHOLE_BOOK
}
