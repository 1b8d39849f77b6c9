// Stands in for the outside voice-ad SDK (com.xlx.speech): a request callback whose errors are optional to handle.
package callback;

import com.xlx.speech.http.RequestError;
import com.xlx.speech.net.ApiException;

import network.RequestCallback;

public abstract class SuccessCallback<T> implements RequestCallback<T> {
    @Override
    public void onError(RequestError error) {
        onError(new ApiException(error.code, error.message));
    }

    public void onError(ApiException exception) {
    }
}
