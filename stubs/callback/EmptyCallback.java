// Stands in for the outside voice-ad SDK (com.xlx.speech): a callback for requests whose answer is not needed.
package callback;

public class EmptyCallback<T> extends SuccessCallback<T> {
    @Override
    public void onSuccess(T data) {
    }
}
