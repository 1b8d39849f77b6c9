package novel.event;

/**
 * Stand-in for the host ad SDK's entry object; callers only read its single instance.
 */
public class AdSdk {

    public static final AdSdk instance = new AdSdk();
}
