/*
 * Declares an implementation of Listener that adds no members of its own.
 */
package app.novel.reader;

import common.Listener;

public final class NoOpListener implements Listener {
}
