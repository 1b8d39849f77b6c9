package base;

/**
 * Base of the server's JSON data models (CardList).
 */
public abstract class BaseData {
}
