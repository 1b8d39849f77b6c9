package novelcore;

import model.SwitchInfo;

/**
 * The reader's ad config; the switch is null until the config arrives.
 */
public class ReaderAdConfig {
    public static final ReaderAdConfig INSTANCE = new ReaderAdConfig();

    public volatile SwitchInfo switchInfo;
}
