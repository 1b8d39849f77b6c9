package novel.reader.voice;

/**
 * Marks the construction of an AudioFocusListener from the player; it carries nothing.
 */
public final class AudioFocusAccess {
}
