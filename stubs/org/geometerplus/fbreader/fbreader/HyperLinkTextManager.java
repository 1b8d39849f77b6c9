// Stand-in for the e-book engine's hyperlink keeper (org.geometerplus.fbreader.fbreader.HyperLinkTextManager,
// from the reader AAR): the type of the links found on pages (a_2).
package org.geometerplus.fbreader.fbreader;

import android.content.Context;

public class HyperLinkTextManager {
    /** One link on a page. */
    public static class a_2 {
    }

    public final Context context;

    public HyperLinkTextManager(Context context) {
        this.context = context;
    }
}
