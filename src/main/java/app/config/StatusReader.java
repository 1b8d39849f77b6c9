/*
 * Clears the shared runtime state through its singleton and then returns null to the caller.
 */
package app.config;

import runtime.NovelRuntime;

public class StatusReader {
    public String reset() {
        NovelRuntime.getInstance().clearState();
        return null;
    }
}
