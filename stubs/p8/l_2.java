// Stand-in for Google Play services' TaskCompletionSource (obfuscated p8.l_2): keeps the result or the failure.
package p8;

public class l_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized void a(T result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.complete = true;
    }

    public synchronized void b(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.exception = e;
        this.complete = true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
