// Stands in for the outside voice-ad SDK (com.xlx.speech): a request callback with both outcomes.
package callback;

import com.xlx.speech.net.ApiException;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(ApiException exception);
}
