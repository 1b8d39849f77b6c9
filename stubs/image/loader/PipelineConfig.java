// Stand-in for the image pipeline library's configuration (repackaged image loader, not served by a registry).
package image.loader;

import image.option.RequestOptions;

/**
 * Pipeline-wide settings: the display config and the default request options.
 */
public class PipelineConfig {
    public DisplayConfig displayConfig = new DisplayConfig();
    public int defaultMaxWidth;
    public int defaultMaxHeight;

    public RequestOptions createOptions() {
        RequestOptions options = new RequestOptions();
        options.maxWidth = defaultMaxWidth;
        options.maxHeight = defaultMaxHeight;
        return options;
    }
}
