// Stand-in for the maker's renamed androidx result registry entry: the callback of one launch key.
package registry;

public class CallbackEntry {
    public final ResultListener callback;

    public CallbackEntry(ResultListener callback) {
        this.callback = callback;
    }
}
