package listener;

/**
 * Told how many items a shelf adapter holds after its items were replaced.
 */
public interface AdapterItemListener {
    void onItemsChanged(int count);
}
