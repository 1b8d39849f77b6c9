// Stand-in for the maker's web-container framework (served only as an AAR): one item of the browser's menu.
package menu;

public class Item {
    public final int id;
    public final String title;

    public Item(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
