package channel;

/**
 * Logs the data channel's traffic when enabled.
 */
public class ChannelDebug {
    public static volatile boolean enabled;
}
