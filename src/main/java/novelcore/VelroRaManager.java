package novelcore;

/**
 * The single manager of the inner (VelroRa) ads.
 */
public class VelroRaManager {
    private static volatile VelroRaManager instance;

    public static VelroRaManager getInstance() {
        if (instance == null) {
            synchronized (VelroRaManager.class) {
                if (instance == null) {
                    instance = new VelroRaManager();
                }
            }
        }
        return instance;
    }
}
