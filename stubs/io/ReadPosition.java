// Stand-in for the e-book engine's text position (the reader AAR's ZLTextPosition): a chapter key
// plus paragraph, element and character indexes.
package io;

public class ReadPosition {
    public final String key;
    public final int paragraphIndex;
    public final int elementIndex;
    public final int charIndex;

    public ReadPosition(String key, int paragraphIndex, int elementIndex, int charIndex) {
        this.key = key;
        this.paragraphIndex = paragraphIndex;
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
    }

    public String getKey() {
        return key;
    }
}
