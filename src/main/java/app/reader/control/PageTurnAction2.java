/*
 * Turns one page forward or backward as a controller action. canRun allows it in restricted mode
 * only for tap-only instances. Otherwise it runs only when finger scrolling is byTap or
 * byTapAndFlick. perform starts an animated scroll from the tap point when given two Integer
 * coordinates, and otherwise asks the controller to turn the page. The axis (rightToLeft when
 * horizontal, else up) and the animation speed come from pageTurning.
 */
package app.reader.control;

import app.reader.controller.ReaderController;
import settings.ReaderSettings;
import settings.ScrollMode;
import view.PageView;
import view.TurnAxis;
import co.TurnDirection;

public class PageTurnAction2 extends ConditionalAction {
    public final boolean forward;

    /**
     * False unless set by the three-argument constructor. It matters only in restricted mode.
     */
    public final boolean tapOnly;

    public PageTurnAction2(ReaderController controller, boolean forward) {
        super(controller);

        this.forward = forward;
        tapOnly = false;
    }

    public PageTurnAction2(ReaderController controller, boolean forward, boolean tapOnly) {
        super(controller);

        this.forward = forward;
        this.tapOnly = tapOnly;
    }

    @Override
    public boolean canRun() {
        // Restricted mode ignores the scroll setting entirely.
        if (reader.isRestrictedMode()) {
             return tapOnly;
        }
        // byFlick alone disables this action, while byTapAndFlick enables both this and flicking.
        ScrollMode gesture = reader.pageTurning.fingerScrolling.get();
        return gesture == ScrollMode.byTap || gesture == ScrollMode.byTapAndFlick;
    }

    @Override
    public void perform(Object... args) {
        ReaderSettings pluginSettings = this.reader.pageTurning;
        // PageViewAdapter.onSingleTap and onDoubleTap pass the tap x and y, which select this
        // branch. A call with any other arguments falls through to turnPage.
        if (args.length == 2 && args[0] instanceof Integer && args[1] instanceof Integer) {
            int x = (Integer) args[0];
            int y = (Integer) args[1];
            final ReaderController controller = this.reader;
            TurnDirection direction = forward ? TurnDirection.next : TurnDirection.previous;
            // Horizontal paging turns right to left; otherwise pages move upward.
            TurnAxis turnAxis = pluginSettings.horizontal.e() ? TurnAxis.rightToLeft : TurnAxis.up;
            int speed = pluginSettings.animationSpeed.e();
            PageView pageView = controller.getViewWidget();
            if (pageView != null) {
                pageView.startAnimatedScrolling(direction, x, y, turnAxis, speed);
            }
        } else {
            // A null view widget makes the branch above do nothing, whereas this branch always
            // hands the turn to the controller.
            this.reader.turnPage(forward ? TurnDirection.next : TurnDirection.previous,
                    (pluginSettings.horizontal.e()) ? TurnAxis.rightToLeft : TurnAxis.up,
                    pluginSettings.animationSpeed.e());
        }
    }
}
