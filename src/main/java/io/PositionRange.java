package io;

/**
 * A stretch of the open chapter's text read aloud: its start and end positions as
 * "paragraph:element:char"; an empty one is unknown.
 */
public class PositionRange {
    public final String start;
    public final String end;

    public PositionRange(String start, String end) {
        this.start = start != null ? start : "";
        this.end = end != null ? end : "";
    }
}
