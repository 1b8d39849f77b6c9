/*
 * Empty abstract base type with no members.
 */
package menu;

public abstract class AbstractMenuHolder {
}
