package app.reader.menu;

/**
 * Declares no members; implementing it adds no behaviour.
 */
public interface MarkerInterface {
}
