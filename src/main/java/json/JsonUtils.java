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
}
