package app.extra;

import app.book.ChapterExtraInfo;

/**
 * Holds the extra information (provider, cpid, ad and TTS data) of the chapter being read.
 */
public final class ChapterExtraProvider {
    private static final ChapterExtraProvider INSTANCE = new ChapterExtraProvider();

    public volatile ChapterExtraInfo extraInfo;

    public static ChapterExtraProvider getInstance() {
        return INSTANCE;
    }
}
