/*
 * Declares no methods; implementing it adds only the type itself.
 */
package app.reader.menu;

public interface ReaderCallback {
}
