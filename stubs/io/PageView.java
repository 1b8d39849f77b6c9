// Stand-in for the e-book engine's view base (the reader AAR's ZLView): a view of pages that
// tells which chapter the page before, at or after the current one belongs to.
package io;

import co.TurnDirection;

public abstract class PageView extends PageController {
    public abstract int getIndex(TurnDirection direction);
}
