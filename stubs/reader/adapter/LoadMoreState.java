// Stand-in for the lite reader's load-more row state (reader AAR): what the header or footer row of
// the page list shows while a neighbouring chapter loads.
package reader.adapter;

public enum LoadMoreState {
    loading,
    error,
    remove
}
