/*
 * Keeps one static audio focus state shared across the voice reader code.
 */
package novel.reader.voice;

public abstract class AudioFocusHolder {
    public static final AudioFocusState state = new AudioFocusState();
}
