/*
 * On a loaded ad response, clears the repository's shared loading flag and removes that response
 * from the ad cache. It then preloads again with the same reload flag and page, passing retries
 * minus one (for example 3 becomes 2).
 */
package novel.ad;

import app.chapter.AdResponse;

public class NovelLoadCallback implements ResultCallback {
    public final boolean reload;
    public final int page;
    public final int retries;

    public NovelLoadCallback(VelroRaRepository owner, boolean reload, int page, int retries) {
        this.reload = reload;
        this.page = page;
        this.retries = retries;
    }

    @Override
    public void onResult(Object obj) {
        AdResponse adResponse = (AdResponse) obj;
        VelroRaRepository.loading = false;
        VelroRaRepository repository = VelroRaRepository.instance;
        VelroRaRepository.callRemoveAdCache(repository, adResponse);
        VelroRaRepository.callPreload(repository, reload, page, retries - 1);
    }
}
