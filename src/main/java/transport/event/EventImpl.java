/*
 * The concrete Event, storing code, payload and priority with value equality against any Event.
 * The constructor rejects a null payload or priority, so equals and hashCode can call their
 * methods without checks. Only code may be null.
 */
package transport.event;

import androidx.annotation.Nullable;

public final class EventImpl<T> extends Event<T> {
    public final Integer code;
    public final T payload;
    public final Priority priority;

    public EventImpl(@Nullable Integer code, T payload, Priority priority) {
        this.code = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Nullable
    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "Event{" +
                "code=" + code +
                ", payload=" + payload +
                ", priority=" + priority +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            // Compares through the getters, so an Event from another implementation with the same
            // values is equal, and two null codes match.
            return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
                    && this.payload.equals(that.getPayload())
                    && this.priority.equals(that.getPriority());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is multiplied by 1000003 and then xored in, so field order matters, and a
        // null code contributes 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (code == null) ? 0 : code.hashCode();
        h$ *= 1000003;
        h$ ^= payload.hashCode();
        h$ *= 1000003;
        h$ ^= priority.hashCode();
        return h$;
    }
}
