/*
 * Abstract class with no members, so it defines no behavior of its own.
 */
package app.util.map;

public abstract class AbstractMapSupport {
}
