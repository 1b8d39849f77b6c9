// Stand-in for Google Play services' PendingResult (obfuscated j7.h_2): holds the result once it is set.
package j7;

public class h_2<R extends m_2> {
    private R result;

    public void a(R result) {
        this.result = result;
    }

    public boolean isReady() {
        return result != null;
    }

    public R await() {
        return result;
    }
}
