// Stand-in for the host ad SDK's entry object; callers only read its single instance.
package novel.event;

public class AdSdk {

    public static final AdSdk instance = new AdSdk();
}
