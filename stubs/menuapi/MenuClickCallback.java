// Stands in for the host menu library's menu item click callback; no member of it is called.
package menuapi;

public interface MenuClickCallback {
}
