// Stand-in for the e-book engine's span tag (from the reader AAR): the kind of a marked span in a word.
package io;

public class SpanTag {
    public final String name;

    public SpanTag(String name) {
        this.name = name;
    }
}
