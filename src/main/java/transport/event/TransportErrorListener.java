/*
 * Callback for a failed send; the exception it receives may be null.
 */
package transport.event;

import androidx.annotation.Nullable;

public interface TransportErrorListener {
    void onError(@Nullable Exception exception);
}
