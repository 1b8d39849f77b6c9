/*
 * Word stored as a slice of a shared char array, with an optional span list and a cached width.
 */
package io;

public final class TextWord extends TextElement {
    public final char[] chars;
    public final int length;
    public SpanNode span;
    public final int offset;
    /**
     * Stays -1 until measureWord or measureText stores a measured width.
     */
    public int cachedWidth = -1;

    public TextWord(char[] chars, int offset, int length, int mask) {
        this.chars = chars;
        this.offset = offset;
        this.length = length;
    }

    public String toString() {
        return new String(this.chars, this.offset, this.length);
    }
}
