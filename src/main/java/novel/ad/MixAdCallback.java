package novel.ad;

/**
 * Wraps a caller's ad-free purchase result. A purchase that fails for lack of balance (-1) is
 * kept pending while the pay page opens, and retried by NovelPayHelper.flushPending; other
 * results go straight to the caller.
 */
public class MixAdCallback implements ResultCallback2 {
    public final NovelPayHelper host;
    public final ResultCallback2 result;

    public MixAdCallback(NovelPayHelper host, ResultCallback2 result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        if (result != null) {
            result.onSuccess();
        }
    }

    @Override
    public void onError(int code) {
        if (code == -1) {
            NovelPayHelper.setPending(host, new CallbackHolder(this));
            return;
        }
        if (result != null) {
            result.onError(code);
        }
    }
}
