package novel.ui;

import common.Listener;
import service.NovelService;

/**
 * Each call returns a new NovelJsHandler.
 */
public final class NovelServiceProvider implements Listener {
    @Override
    public NovelService createService() {
        return new NovelJsHandler();
    }
}
