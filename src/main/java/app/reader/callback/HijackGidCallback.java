package app.reader.callback;

/**
 * Result of looking up the gid of a transcoded (hijacked) book. The request calls onSuccess or
 * onError; implementers may name the steps onGid and onFailure instead.
 */
public interface HijackGidCallback {
    default void onSuccess(String gid) {
        onGid(gid);
    }

    default void onGid(String gid) {
    }

    default void onError(String errMsg) {
        onFailure(errMsg);
    }

    default void onFailure(String errMsg) {
    }
}
