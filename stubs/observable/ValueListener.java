// Stand-in for the maker's video player library (served only as an AAR): told when an observed value changes.
package observable;

public interface ValueListener {
    void onValueChanged();
}
