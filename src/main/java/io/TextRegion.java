package io;

/**
 * A marked region of the page text: its kind (1 highlight or selection by key, 2 selection,
 * others plain region) and the key it is stored under.
 */
public class TextRegion {
    public final int type;
    public final String key;

    public TextRegion(int type, String key) {
        this.type = type;
        this.key = key;
    }
}
