package app.reader2;

/**
 * Tells the list, on the UI thread, that the adapter's pages changed.
 */
public class DataChangedTask implements Runnable {
    public final ChapterPageAdapter adapter;

    public DataChangedTask(ChapterPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
