/*
 * On a failed preload, clears the repository's shared loading flag and preloads again with the
 * same reload flag and page and one retry fewer.
 */
package novel.ad;

public class NovelRetryHandler implements RetryCallback {

    public final boolean reload;
    public final int page;
    public final int retries;

    public NovelRetryHandler(VelroRaRepository owner, boolean reload, int page, int retries) {
        this.reload = reload;
        this.page = page;
        this.retries = retries;
    }

    @Override
    public void onFail() {
        VelroRaRepository.loading = false;
        VelroRaRepository.callPreload(VelroRaRepository.instance, reload, page, retries - 1);
    }
}
