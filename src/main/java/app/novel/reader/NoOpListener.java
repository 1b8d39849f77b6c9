package app.novel.reader;

import listener.Listener;

/**
 * Listener with no members of its own.
 */
public final class NoOpListener implements Listener {
}
