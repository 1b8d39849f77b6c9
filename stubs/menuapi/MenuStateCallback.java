// Stands in for the host menu library's menu item state callback; no member of it is called.
package menuapi;

public interface MenuStateCallback {
}
