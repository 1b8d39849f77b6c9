/*
 * Lazily created singleton whose only state is one AdLoader, created together with the store.
 */
package novel.banner;

import app.novel.offline.AdLoader;

public class ConfigStore {

  public static ConfigStore configStore;
  public static ConfigStore getInstance() {
    if (configStore == null) {
      synchronized (ConfigStore.class) {
        if (configStore == null) {
          configStore = new ConfigStore();
        }
      }
    }
    return configStore;
  }

  public AdLoader config = new AdLoader();
}
