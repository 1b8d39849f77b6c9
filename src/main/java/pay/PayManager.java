package pay;

/**
 * Holds the reader's pay listener. It grants nothing: purchases go through the pay page.
 */
public class PayManager {
    private static PayManager instance;

    public PayListener listener;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }
}
