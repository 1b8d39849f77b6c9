/*
 * Plain holder pairing a text with a count, read through getters.
 */
package app.chapter;

public class CountedText {
    public String text;
    public int count;

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }
}
