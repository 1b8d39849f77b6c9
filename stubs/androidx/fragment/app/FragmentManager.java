// Stand-in for androidx.fragment's FragmentManager (served only as an AAR): fragments by container id.
package androidx.fragment.app;

import android.util.SparseArray;

public class FragmentManager {
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(int containerId, Fragment fragment) {
        fragment.id = containerId;
        fragments.put(containerId, fragment);
    }

    public Fragment findFragmentById(int id) {
        return fragments.get(id);
    }
}
