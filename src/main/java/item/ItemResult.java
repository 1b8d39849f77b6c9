package item;

/**
 * What a host page listener makes of an ItemModel (PageListener.convertItems).
 */
public class ItemResult {
}
