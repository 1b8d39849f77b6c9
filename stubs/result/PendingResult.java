// Stand-in for the maker's renamed androidx result holder: one result value.
package result;

public class PendingResult {
    public final Object value;

    public PendingResult(Object value) {
        this.value = value;
    }
}
