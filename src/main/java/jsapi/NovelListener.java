package jsapi;

/**
 * Marker for the listeners the novel pages' bridge hands to its host; it declares no methods.
 */
public interface NovelListener {
}
