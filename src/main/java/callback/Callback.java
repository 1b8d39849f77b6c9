package callback;

/**
 * 通用回调接口定义
 *
 * 功能描述：定义通用的回调接口，用于接收结果和完成通知。
 * 参数说明：泛型参数 T 表示回调结果的数据类型。
 * 返回值说明：无返回值。
 */
public interface Callback<T> {

    void onResult(T result);

    void onComplete();
}
