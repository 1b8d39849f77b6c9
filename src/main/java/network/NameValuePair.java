package network;

/**
 * One request parameter: a name and its value, sent form-encoded.
 */
public class NameValuePair<T> {
    public final String name;
    public final T value;

    public NameValuePair(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}
