package util;

/**
 * The last read-aloud action, reported when voice exits.
 */
public class TtsExitStat {
    private static TtsExitStat instance;

    public String lastAction = "";

    public static synchronized TtsExitStat getInstance() {
        if (instance == null) {
            instance = new TtsExitStat();
        }
        return instance;
    }

    public void record(Object event) {
        lastAction = event == null ? "" : String.valueOf(event);
    }
}
