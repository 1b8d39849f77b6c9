/*
 * A mutable holder for a single text string.
 */
package app.chapter;

public class TitleHolder {
    public String text;
}
