/*
 * Callback interface with two methods: one receives three string lists together, the other a
 * single string list.
 */
package app.callback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ReadListCallback {
    void onListsMerged(@NotNull List<String> description, @NotNull List<String> title, @NotNull List<String> features);
    void onStringsReady(@NotNull List<String> data);
}
