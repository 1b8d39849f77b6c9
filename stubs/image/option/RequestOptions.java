// Stand-in for the image pipeline library's request options (repackaged image loader, not served by a registry).
package image.option;

/**
 * Options of one image request: the largest size decoded, in pixels (0 for no limit).
 */
public class RequestOptions {
    public int maxWidth;
    public int maxHeight;
}
