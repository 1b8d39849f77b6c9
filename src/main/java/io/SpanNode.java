/*
 * Linked-list node giving a span's start and length within its word; drawChars reads it.
 */
package io;

public class SpanNode {
    public SpanNode next;
    public final int start;
    public final int length;

    public SpanNode(TextWord word, int start, int len, SpanTag tag) {
        this.start = start;
        this.length = len;
        this.next = null;
    }
}
