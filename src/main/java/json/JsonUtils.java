package json;

import java.lang.reflect.Type;

import com.google.gson.Gson;

/**
 * The app's JSON reader and writer: Gson under the name the code uses.
 */
public class JsonUtils {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /** Gson's adapter of a type, as the JSON adapters call it. */
    @SuppressWarnings("unchecked")
    public <T> JsonTypeAdapter<T> getAdapter(jsontype.JsonTypeToken<T> type) {
        final com.google.gson.TypeAdapter<T> adapter =
                (com.google.gson.TypeAdapter<T>) gson.getAdapter(com.google.gson.reflect.TypeToken.get(type.type));
        return new JsonTypeAdapter<T>() {
            @Override
            public T read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
                return adapter.read(in);
            }

            @Override
            public void write(com.google.gson.stream.JsonWriter out, T value) throws java.io.IOException {
                adapter.write(out, value);
            }
        };
    }
}
