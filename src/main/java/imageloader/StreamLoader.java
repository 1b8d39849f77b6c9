package imageloader;

import gd.k_2;

import java.io.InputStream;

/**
 * A marker interface for model loaders that provide input streams.
 *
 * @param <T> The type of the model the data is loaded from.
 */
public interface StreamLoader<T> extends k_2<T, InputStream> { }
