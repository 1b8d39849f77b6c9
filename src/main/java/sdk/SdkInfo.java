package sdk;

/**
 * Version of the novel SDK, sent with the reading-time statistics.
 */
public final class SdkInfo {
    public static String version = "1.0.0";

    private SdkInfo() {
    }
}
