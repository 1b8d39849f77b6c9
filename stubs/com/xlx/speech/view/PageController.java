// Stands in for the outside voice-ad SDK (com.xlx.speech): a page part that shows and hides its views with a fade.
package com.xlx.speech.view;

import android.view.View;

public class PageController {
    public void onViewAnimationEnd(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
