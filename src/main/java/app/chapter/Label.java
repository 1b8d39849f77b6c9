/*
 * Wraps a single string value.
 */
package app.chapter;

public class Label {
    public String value;
}
