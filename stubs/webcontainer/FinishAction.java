// Stand-in for the maker's web-container framework (served only as an AAR): the host's own finish, run once the
// container has let the page go.
package webcontainer;

public class FinishAction implements Runnable {
    public final PresenterHolder holder;
    public final Runnable finish;

    public FinishAction(PresenterHolder holder, Runnable finish) {
        this.holder = holder;
        this.finish = finish;
    }

    @Override
    public void run() {
        finish.run();
    }
}
