// Stand-in for the image pipeline library's scale type option (repackaged image loader, not served by a registry).
package image.option;

/**
 * How a loaded image is fitted to its view.
 */
public enum ScaleType {
    CROP, FIT
}
