package cached;

/**
 * An entry of the ad image cache (app.model.ImageCache), kept under its image URL.
 */
public class CacheValue {
}
