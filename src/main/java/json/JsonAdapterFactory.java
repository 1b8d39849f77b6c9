package json;

import jsontype.JsonTypeToken;

/**
 * Makes the adapter of the types it knows; null for any other type.
 */
public interface JsonAdapterFactory {
    <T> JsonTypeAdapter<T> create(JsonUtils gson, JsonTypeToken<T> type);
}
