package readerconfig;

import session.ReaderConfig;

/**
 * Holds the config of the book being read; null when none is open.
 */
public class ReaderConfigHolder {
    public static final ReaderConfigHolder INSTANCE = new ReaderConfigHolder();

    public volatile ReaderConfig config;
}
