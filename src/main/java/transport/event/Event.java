/*
 * An immutable event with a required payload, an optional integer code and a priority. Every
 * static factory builds an EventImpl. They differ only in whether a code is set and in the
 * priority: DEFAULT, VERY_LOW or HIGHEST.
 */
package transport.event;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

    @Nullable
    public abstract Integer getCode();

    public abstract T getPayload();

    /**
     * The priority for this event.
     */
    public abstract Priority getPriority();

    /**
     * Example: ofCode(5, p) gives code 5 with DEFAULT priority; a null payload throws in
     * EventImpl.
     */
    public static <T> Event<T> ofCode(int code, T payload) {
        return new EventImpl<>(code, payload, Priority.DEFAULT);
    }

    public static <T> Event<T> ofPayload(T payload) {
        return new EventImpl<>(null, payload, Priority.DEFAULT);
    }

    public static <T> Event<T> ofCodeVeryLow(int code, T payload) {
        return new EventImpl<>(code, payload, Priority.VERY_LOW);
    }

    public static <T> Event<T> ofPayloadVeryLow(T payload) {
        return new EventImpl<>(null, payload, Priority.VERY_LOW);
    }

    public static <T> Event<T> ofCodeHighest(int code, T payload) {
        return new EventImpl<>(code, payload, Priority.HIGHEST);
    }

    public static <T> Event<T> ofPayloadHighest(T payload) {
        return new EventImpl<>(null, payload, Priority.HIGHEST);
    }

}
