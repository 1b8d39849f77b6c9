// Stand-in for the lite reader view's layout state (reader AAR): the measured height of its page list.
package data;

public class LayoutState {
    public int height;
}
