/*
 * Applies newly rendered header and footer bitmaps to the owner's two image views and sizes the
 * header view to its bitmap. It hides the footer for pay, login and empty pages. It sets the
 * footer's bottom margin from app state only when asked to. Nothing happens until both image views
 * exist.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.PageInfo;
import io.PageState;
import app.reader.menu.AppState;

public class HeaderImageUpdater implements Runnable {
    public final ShiftPageViewController owner;
    public final Bitmap topBitmap;
    public final Bitmap bottomBitmap;
    public final PageInfo pageInfo;
    public final boolean useBottomMargin;

    public HeaderImageUpdater(ShiftPageViewController owner, Bitmap topBitmap, Bitmap bottomBitmap, PageInfo pageInfo, boolean useBottomMargin) {
        this.owner = owner;
        this.topBitmap = topBitmap;
        this.bottomBitmap = bottomBitmap;
        this.pageInfo = pageInfo;
        this.useBottomMargin = useBottomMargin;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getHeaderImage(owner) != null && ShiftPageViewController.getFooterImage(owner) != null) {
            ViewGroup.LayoutParams layoutParams = ShiftPageViewController.getHeaderImage(owner).getLayoutParams();
            // The view height follows whatever height the header bitmap was rendered at.
            layoutParams.height = this.topBitmap.getHeight();
            ShiftPageViewController.getHeaderImage(owner).setLayoutParams(layoutParams);
            ShiftPageViewController.getHeaderImage(owner).setImageBitmap(this.topBitmap);
            ShiftPageViewController.getFooterImage(owner).setImageBitmap(this.bottomBitmap);
            // Without an explicit page, the owner's current item decides the footer visibility.
            PageInfo pageInfo = this.pageInfo == null ? this.owner.getCurrentItem() : this.pageInfo;
            // Pages that failed on payment or login, or have no content, get no footer; a null
            // page leaves the footer visible.
            if (pageInfo != null && (pageInfo.type == PageState.Failed_Pay || pageInfo.type == PageState.Failed_Login || pageInfo.type == PageState.Empty)) {
                ShiftPageViewController.getFooterImage(owner).setVisibility(View.GONE);
            } else {
                ShiftPageViewController.getFooterImage(owner).setVisibility(View.VISIBLE);
            }
            // The cast requires the footer to sit in a RelativeLayout; any other kind of layout
            // params would throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ShiftPageViewController.getFooterImage(owner).getLayoutParams();
            // The margin is set back to zero when useBottomMargin is false, so a margin from an
            // earlier run does not linger.
            int bottomMargin = 0;
            if(useBottomMargin){
                bottomMargin = AppState.getBottomMargin();
            }
            params.bottomMargin = bottomMargin;
            ShiftPageViewController.getFooterImage(owner).setLayoutParams(params);
        }
    }
}
