package session;

/**
 * Reader display settings the host keeps: the default bottom text and whether the book is read
 * through a hijack (transcoded) source. Also passed to the host with theme and TTS dialog calls.
 */
public class ReaderConfig {
    private static ReaderConfig instance;

    public String bottomText;
    public boolean hijack;

    public static synchronized ReaderConfig getInstance() {
        if (instance == null) {
            instance = new ReaderConfig();
        }
        return instance;
    }
}
