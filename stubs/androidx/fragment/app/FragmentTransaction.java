// Stand-in for androidx.fragment's FragmentTransaction (served only as an AAR): places fragments by container id.
package androidx.fragment.app;

public class FragmentTransaction {
    private final FragmentManager manager;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        manager.add(containerId, fragment);
        return this;
    }

    public int commit() {
        return -1;
    }
}
