// Stand-in for the image pipeline library's display settings (repackaged image loader, not served by a registry).
package image.loader;

/**
 * How loaded images are shown: whether they fade in, and for how long.
 */
public class DisplayConfig {
    public boolean fadeIn;
    public int fadeDurationMillis;
}
