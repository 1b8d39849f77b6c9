// Stands in for the outside voice-ad SDK (com.xlx.speech): the callback its server calls answer through.
package network;

import com.xlx.speech.http.RequestError;

public interface RequestCallback<T> {
    void onSuccess(T data);

    void onError(RequestError error);
}
