/*
 * Holds one shared ReaderState, built with a null config.
 */
package app.novel.offline;

public abstract class ReaderSettingsHolder {

    public static final ReaderState DEFAULT_INSTANCE = new ReaderState(null);

}
