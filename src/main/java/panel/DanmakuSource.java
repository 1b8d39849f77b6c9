package panel;

/**
 * The panel a danmaku was typed in, kept with the danmaku while it is sent.
 */
public interface DanmakuSource {
}
