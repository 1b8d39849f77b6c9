/*
 * Holds a ReaderLoader created with a null argument; the constructor ignores the ReaderState
 * passed to it.
 */
package app.reader.menu;

public class ReaderStateHolder {
    public ReaderLoader controller = new ReaderLoader(null);

    public ReaderStateHolder(ReaderState parent) {
    }
}
