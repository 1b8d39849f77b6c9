/*
 * An empty interface: implementing it requires no methods.
 */
package app.reader2;

public interface PageChangeCallback {
}
