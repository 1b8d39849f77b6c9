// Stand-in for the maker's renamed androidx ActivityResultCallback.
package registry;

public interface ResultListener {
    void onActivityResult(Object result);
}
