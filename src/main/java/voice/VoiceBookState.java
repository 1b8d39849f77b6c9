package voice;

/**
 * The book being read aloud, by gid.
 */
public class VoiceBookState {
    private static VoiceBookState instance;

    public String gid;

    public static synchronized VoiceBookState getInstance() {
        if (instance == null) {
            instance = new VoiceBookState();
        }
        return instance;
    }

    public String getGid() {
        return gid;
    }
}
