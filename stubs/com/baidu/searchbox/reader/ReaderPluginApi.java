// Stand-in for the reader plug-in's public API, which the host program that loads the reader hands in. It offers no
// methods of its own here, so a call by name through ReaderMethodDispatcher finds none and answers null, as when the
// plug-in is not loaded.
package com.baidu.searchbox.reader;

public final class ReaderPluginApi {
    private static final ReaderPluginApi INSTANCE = new ReaderPluginApi();

    private ReaderPluginApi() {
    }

    public static ReaderPluginApi getInstance() {
        return INSTANCE;
    }
}
