package novel.banner;

import app.handler.TypedHandler;
import app.novel.offline.NovelEmptyHolder;
import theme.ThemeSettings;

/**
 * Theme-change subscriber of an ad view: re-applies the day or night look when the theme changes.
 */
public class RechargeSuccessCallback implements TypedHandler<NovelEmptyHolder> {
    public final AdViewProcessor processor;

    public RechargeSuccessCallback(AdViewProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void handle(NovelEmptyHolder event) {
        processor.applyTheme(ThemeSettings.isNightMode());
    }
}
