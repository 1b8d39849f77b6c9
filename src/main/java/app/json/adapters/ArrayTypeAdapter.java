package app.json.adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import json.JsonTypeAdapter;
import json.JsonUtils;

/**
 * An array as a JSON array, each element through the component's adapter.
 */
public final class ArrayTypeAdapter<T> extends JsonTypeAdapter<T> {
    public final JsonUtils gson;
    public final JsonTypeAdapter<Object> componentAdapter;
    public final Class<?> componentType;

    public ArrayTypeAdapter(JsonUtils gson, JsonTypeAdapter<Object> componentAdapter, Class<?> componentType) {
        this.gson = gson;
        this.componentAdapter = componentAdapter;
        this.componentType = componentType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        List<Object> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            list.add(componentAdapter.read(in));
        }
        in.endArray();
        Object array = Array.newInstance(componentType, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return (T) array;
    }

    @Override
    public void write(JsonWriter out, T array) throws IOException {
        if (array == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (int i = 0, length = Array.getLength(array); i < length; i++) {
            componentAdapter.write(out, Array.get(array, i));
        }
        out.endArray();
    }
}
