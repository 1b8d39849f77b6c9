/*
 * Measures a view once and hands its width and height back from a. A PlaceholderViewTarget wraps
 * the view and is asked for its size; the callback b stores the pair and drops the target. Before
 * that, a returns null.
 */
package app.util;

import a3.o_2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class SizedViewTarget<T> implements c2.b_2.b_3<T>, o_2 {

    public int[] size;
    public PlaceholderViewTarget target;

    public SizedViewTarget() {
    }

    // constructor
    public SizedViewTarget(@NonNull View view) {
        target = new PlaceholderViewTarget(view);
        target.getSize(this);
    }

    @Nullable
    @Override
    public int[] a(@NonNull T item, int adapterPosition, int itemPosition) {
        // Returns a copy so callers cannot change the stored size.
        return size == null ? null : Arrays.copyOf(size, size.length);
    }

    @Override
    public void b(int pWidth, int pHeight) {
        size = new int[] {pWidth, pHeight};

        // Clearing target marks measuring as finished, so attachView will not start again.
        target = null;
    }

    public void attachView(@NonNull View view) {
        // Starts measuring only when no size is stored and none is pending; the no-argument
        // constructor depends on this.
        if (size == null && target == null) {
            target = new PlaceholderViewTarget(view);
            target.getSize(this);
        }
    }

    // Target used only to measure the size of the view
    public static final class PlaceholderViewTarget extends a3.f_2<View, Object> {

        public PlaceholderViewTarget(@NonNull View view) {
            super(view);
        }

        /**
         * These callbacks are empty because this target is used only for its size request.
         */
        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable b3.f_2<? super Object> transition) {
        }

        @Override
        public void f(@Nullable Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }
    }
}
