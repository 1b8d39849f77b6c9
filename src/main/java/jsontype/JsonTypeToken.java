package jsontype;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/**
 * Holds a generic type for JsonUtils.fromJson: a subclass such as
 * {@code class GidListType extends JsonTypeToken<ArrayList<Long>>} carries ArrayList<Long> in type.
 */
public class JsonTypeToken<T> {
    public final Type type;
    /** The class of type without its type arguments, e.g. ArrayList for ArrayList<Long>. */
    public final Class<? super T> rawType;

    protected JsonTypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("JsonTypeToken needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        rawType = rawTypeOf(type);
    }

    public JsonTypeToken(Type type) {
        this.type = type;
        rawType = rawTypeOf(type);
    }

    @SuppressWarnings("unchecked")
    static <T> Class<? super T> rawTypeOf(Type type) {
        return (Class<? super T>) TypeToken.get(type).getRawType();
    }
}
