// Stand-in for the e-book engine's hyperlink keeper (org.geometerplus.fbreader.fbreader.HyperLinkTextManager,
// from the reader AAR): holds the links found on pages; a_2 is one link, its text range and target.
package org.geometerplus.fbreader.fbreader;

import android.content.Context;

public class HyperLinkTextManager {
    public static class a_2 {
        public int start;
        public int end;
        public String url;
    }

    public final Context context;

    public HyperLinkTextManager(Context context) {
        this.context = context;
    }
}
