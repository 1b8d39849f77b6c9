package app.config;

import app.runtime.NovelRuntime;

public class StatusReader {
    /**
     * Clears the runtime state and always returns null.
     */
    public String reset() {
        NovelRuntime.getInstance().clearState();
        return null;
    }
}
