// Stand-in for the lite reader's scroll-edge listener (reader AAR): told when the page list reaches an end.
package novel.lite.page.view.list.adapter;

public interface ScrollEdgeListener {
    void onReachTop();

    void onReachBottom();
}
