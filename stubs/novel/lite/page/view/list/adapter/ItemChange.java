// Stand-in for the lite reader's list item change kind (reader AAR).
package novel.lite.page.view.list.adapter;

public enum ItemChange {
    add,
    remove
}
