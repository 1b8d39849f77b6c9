package io;

import position.PageIndexType;

/**
 * Tells the page index the reader shows for the previous, current or next page.
 */
public interface PositionTracker {
    int getPosition(PageIndexType type);
}
