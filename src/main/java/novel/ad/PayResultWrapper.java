package novel.ad;

/**
 * The result wrapper requestAd puts around the caller's result.
 */
public class PayResultWrapper extends MixAdCallback {

    public PayResultWrapper(NovelPayHelper host, ResultCallback2 result) {
        super(host, result);
    }
}
