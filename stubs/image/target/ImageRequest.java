// Stand-in for the image pipeline library's request object (repackaged image loader, not served by a registry).
package image.target;

import image.option.RequestOptions;
import image.option.ScaleType;

/**
 * One image to load: its URL, options and scale type.
 */
public class ImageRequest {
    public final String url;
    public final RequestOptions options;
    public final ScaleType scaleType;

    public ImageRequest(String url, RequestOptions options, ScaleType scaleType) {
        this.url = url;
        this.options = options;
        this.scaleType = scaleType;
    }
}
