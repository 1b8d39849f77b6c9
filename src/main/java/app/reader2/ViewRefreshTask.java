/*
 * Render callback that ignores success and resets the controller's page on failure.
 */
package app.reader2;

public class ViewRefreshTask implements RenderCallback {
    public final ShiftPageViewController view;

    public ViewRefreshTask(ShiftPageViewController view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        view.resetPage();
    }
}
