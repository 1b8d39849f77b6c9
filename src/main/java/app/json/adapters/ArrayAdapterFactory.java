/*
 * Builds JSON adapters for array types only and returns null for any other type. The element
 * adapter is fetched from the same registry by component type and is passed on with the element's
 * raw class.
 */
package app.json.adapters;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import json.JsonAdapterFactory;
import json.JsonTypeAdapter;
import json.JsonUtils;
import jsoninternal.JsonTypes;
import jsontype.JsonTypeToken;

/**
 * 数组
 */
public final class ArrayAdapterFactory implements JsonAdapterFactory {
    @Override
    public <T> JsonTypeAdapter<T> create(JsonUtils gson, JsonTypeToken<T> type) {
        Type typeToken = type.type;
        // Accepts both generic array types and Class objects that are arrays, such as int[] or
        // String[].
        if (!(typeToken instanceof GenericArrayType || (typeToken instanceof Class && ((Class<?>) typeToken).isArray()))) {
            return null;
        }

        Type componentType = JsonTypes.getArrayComponentType(typeToken);
        JsonTypeAdapter<Object> typeAdapter = gson.getAdapter(new JsonTypeToken<>(componentType));
        return new ArrayTypeAdapter<>(gson, typeAdapter, JsonTypes.getRawType(componentType));
    }
}
