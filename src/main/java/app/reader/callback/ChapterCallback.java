package app.reader.callback;

/**
 * Result of a chapter, catalog or chapter-extra load. The loaders call onSuccess or onError;
 * implementers that name the success step onResult get it through onSuccess.
 */
public interface ChapterCallback<T> {
    default void onSuccess(T data) {
        onResult(data);
    }

    default void onResult(T data) {
    }

    void onError(int errorCode, String errorMsg);
}
