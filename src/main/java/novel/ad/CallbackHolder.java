package novel.ad;

/**
 * A purchase waiting for the pay page to close.
 */
public class CallbackHolder {
    public final MixAdCallback wrapper;

    public CallbackHolder(MixAdCallback wrapper) {
        this.wrapper = wrapper;
    }
}
