package jsoninternal;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * Type helpers of the JSON adapters.
 */
public final class JsonTypes {
    private JsonTypes() {
    }

    /** The component type of an array class or a generic array type. */
    public static Type getArrayComponentType(Type array) {
        return array instanceof GenericArrayType
                ? ((GenericArrayType) array).getGenericComponentType()
                : ((Class<?>) array).getComponentType();
    }

    /** The class of a type without its type arguments. */
    public static Class<?> getRawType(Type type) {
        return TypeToken.get(type).getRawType();
    }
}
