package adapi;

/**
 * Result of one ad request. Implementers override the steps they use: the typed result
 * (onSuccess/onFailure), or the raw response text and the parsed response object.
 */
public interface AdCallback<T> {
    default void onSuccess(T data) {
        onAdSuccess(data);
    }

    default void onFailure(String message) {
    }

    default void onAdRawResponse(String adResponse) {
    }

    default void onAdSuccess(Object result) {
    }
}
