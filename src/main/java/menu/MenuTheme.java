/*
 * Two-value enum, NORMAL and DARK, with no other members.
 */
package menu;

public enum MenuTheme {
    NORMAL,
    DARK
}
