/*
 * Supplies the novel service by creating a new NovelJsHandler on each createService call.
 */
package novel.ui;

import provider.Listener;
import service.NovelService;

public final class NovelServiceProvider implements Listener {
    @Override
    public NovelService createService() {
        return new NovelJsHandler();
    }
}
