package provider;

import service.NovelService;

/**
 * Makes the service it provides, a new one for each call.
 */
public interface Listener {
    NovelService createService();
}
