package settings;

/**
 * Which gestures turn pages: taps only, finger flicks only, or both.
 */
public enum ScrollMode {
    byTap,
    byFlick,
    byTapAndFlick,
}
