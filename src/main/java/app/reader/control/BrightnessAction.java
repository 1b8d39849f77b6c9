package app.reader.control;

import android.app.Activity;
import android.view.WindowManager;

import app.reader.controller.ReaderController;

/**
 * "increaseBrightness" / "decreaseBrightness": the reader window a tenth brighter or darker (from
 * the middle when it follows the system).
 */
public class BrightnessAction extends ConditionalAction {
    public final boolean increase;

    public BrightnessAction(ReaderController reader, boolean increase) {
        super(reader);
        this.increase = increase;
    }

    @Override
    public void perform(Object... args) {
        Activity activity = reader.getFbReader();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float value = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        value += increase ? 0.1f : -0.1f;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, value));
        activity.getWindow().setAttributes(lp);
    }
}
