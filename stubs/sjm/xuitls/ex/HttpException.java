// Stand-in for xUtils3's HttpException (repackaged): an HTTP answer with an error status.
package sjm.xuitls.ex;

public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
