package base;

/**
 * The host's central service point; one instance for the whole app.
 */
public final class BaseCenter {
    private static BaseCenter instance;

    private BaseCenter() {
    }

    public static synchronized BaseCenter getInstance() {
        if (instance == null) {
            instance = new BaseCenter();
        }
        return instance;
    }
}
