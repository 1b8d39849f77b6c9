// Stand-in for androidx.fragment's Fragment (served only as an AAR): the id it is placed under.
package androidx.fragment.app;

public class Fragment {
    int id;

    public int getId() {
        return id;
    }
}
