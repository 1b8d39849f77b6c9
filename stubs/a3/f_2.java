// Stand-in for Glide 4's CustomViewTarget (obfuscated a3.f_2): a target bound to a view that reports
// the view's laid-out size.
package a3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class f_2<T extends View, Z> {
    protected final T view;

    public f_2(T view) {
        this.view = view;
    }

    public final T getView() {
        return view;
    }

    /** Calls back with the view's size now if it is laid out, else once it is. */
    public final void getSize(final o_2 callback) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            callback.b(view.getWidth(), view.getHeight());
            return;
        }
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    ViewTreeObserver current = view.getViewTreeObserver();
                    if (current.isAlive()) {
                        current.removeOnPreDrawListener(this);
                    }
                    callback.b(view.getWidth(), view.getHeight());
                }
                return true;
            }
        });
    }

    public abstract void onResourceReady(Z resource, b3.f_2<? super Z> transition);

    /** The resource was cleared. */
    public abstract void f(Drawable placeholder);

    public abstract void onLoadFailed(Drawable errorDrawable);
}
