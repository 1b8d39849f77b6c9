/*
 * States of voice playback, kept in the session and shown by the player view.
 */
package novel.reader.voice;

public enum PlayState {
    PAUSE,
    PAUSE_PLAYING,
    PLAYING,
    STOP,
    STOP_WITH_CHAPTER_END,
    BLOCK,
    ERROR,
    REFRESHING,
    END
}
