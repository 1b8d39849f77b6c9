package transport.event;

/** Turns a payload into what the transport sends. */
public interface Serializer<T, U> {
    U apply(T value);
}
