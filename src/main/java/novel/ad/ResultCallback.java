package novel.ad;

/**
 * Single-value callback; the raw use in this package hands Object to onResult. Implementers that
 * name the step onSuccess get it through onResult; onResponse/onFailure carry a text reply and a
 * failure state.
 */
public interface ResultCallback<T> {
    default void onResult(T value) {
        onSuccess(value);
    }

    default void onSuccess(T value) {
    }

    default void onResponse(String text) {
    }

    default void onFailure(int state) {
    }
}
