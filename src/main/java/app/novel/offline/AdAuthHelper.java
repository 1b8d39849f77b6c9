package app.novel.offline;

import app.chapter.EntryConfig;
import core.UserStateHolder;

/**
 * Takes the ad-free entry that a book-free answer carries into the user's state.
 */
public final class AdAuthHelper {
    public static final AdAuthHelper instance = new AdAuthHelper();

    private AdAuthHelper() {
    }

    public void reportAuth(EntryConfig noAdAuth) {
        UserStateHolder.state.setNoAdAuth(noAdAuth);
    }
}
