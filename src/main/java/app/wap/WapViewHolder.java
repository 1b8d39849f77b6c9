/*
 * Holds a WapView as a ViewListener and adds no behaviour of its own.
 */
package app.wap;

import app.view.ViewListener;

import cn.sealh.wapsdk.WapView;

public class WapViewHolder implements ViewListener {

    public final WapView webView;

    public WapViewHolder(WapView webView) {
        this.webView=webView;
    }
}
