package core;

import app.chapter.EntryConfig;

/**
 * Holds the ad-free authorisation the server last sent ("noadauth"): the time left and the rule
 * text. Null until the server has sent one.
 */
public final class FreeAdAuthManager {
    public static final FreeAdAuthManager INSTANCE = new FreeAdAuthManager();

    public EntryConfig authInfo;
}
