/*
 * Receives a loaded ad response, resets the repository's static loading flag, drops the response
 * from the ad cache and starts another preload. The retry count goes down by one each time, for
 * example 2 becomes 1.
 */
package novel.ad;

import app.chapter.AdResponse;

public class NovelLoadHandler implements ResultCallback {
    public final boolean reload;
    public final int page;
    public final int retries;

    public NovelLoadHandler(VelroRaRepository owner, boolean reload, int page, int retries) {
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
