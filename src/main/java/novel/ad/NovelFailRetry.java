package novel.ad;

/**
 * When preload fails, reset loading and preload again with one retry fewer.
 */
public class NovelFailRetry implements RetryCallback {
    public final boolean reload;
    public final int page;
    public final int retries;

    public NovelFailRetry(VelroRaRepository owner, boolean reload, int page, int retries) {
        this.reload = reload;
        this.page = page;
        this.retries = retries;
    }

    @Override
    public void onFail() {
        // Loading must be false before preloading again, or the next preload could be blocked.
        VelroRaRepository.loading = false;
        VelroRaRepository.callPreload(VelroRaRepository.instance, reload, page, retries - 1);
    }
}
