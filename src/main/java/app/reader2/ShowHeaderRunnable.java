/*
 * Attaches the owner's list, page shadow, header and footer views to the parent view where they
 * are not attached yet, then shows the parent and sets the initialized flag. Each view is added
 * only when it has no parent, so running this again adds nothing twice.
 */
package app.reader2;

import android.view.View;
import android.widget.RelativeLayout;

public class ShowHeaderRunnable implements Runnable {
    public final ShiftPageViewController holder;

    public ShowHeaderRunnable(ShiftPageViewController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getParentView(this.holder) != null) {
            // The list and shadow share one params object that places them between header and
            // footer; -1 is MATCH_PARENT in both dimensions.
            if (ShiftPageViewController.getListView(this.holder).getParent() == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                // RelativeLayout resolves BELOW and ABOVE through the header and footer ids, so
                // those views need ids set.
                params.addRule(RelativeLayout.BELOW, ShiftPageViewController.getHeaderImage(this.holder).getId());
                params.addRule(RelativeLayout.ABOVE, ShiftPageViewController.getFooterImage(this.holder).getId());
                ShiftPageViewController.getParentView(this.holder).addView(ShiftPageViewController.getListView(this.holder), params);
                ShiftPageViewController parent = this.holder;
                if (ShiftPageViewController.getPageShadow(parent).getParent() == null) {
                    ShiftPageViewController.getParentView(this.holder).addView(ShiftPageViewController.getPageShadow(this.holder), params);
                }
                // The shadow starts hidden whenever the list has just been attached.
                ShiftPageViewController.getPageShadow(this.holder).setVisibility(View.GONE);
            }
            if (ShiftPageViewController.getHeaderImage(this.holder).getParent() == null) {
                ShiftPageViewController.getParentView(this.holder).addView(ShiftPageViewController.getHeaderImage(this.holder));
            }
            if (ShiftPageViewController.getFooterImage(this.holder).getParent() == null) {
                ShiftPageViewController.getParentView(this.holder).addView(ShiftPageViewController.getFooterImage(this.holder));
            }
            ShiftPageViewController.getParentView(this.holder).setVisibility(View.VISIBLE);
            // The flag is static, so it is shared by every controller instance.
            ShiftPageViewController.isInitialized = true;
        }
    }
}
