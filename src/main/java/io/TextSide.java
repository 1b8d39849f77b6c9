/*
 * Which side of the text: none, left or right.
 */
package io;

public enum TextSide {

    None,
    Left,
    Right;

    private TextSide() {
    }
}
