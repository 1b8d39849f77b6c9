/*
 * Event handler that finishes the guide activity as soon as a ConfigEvent is delivered, whatever
 * the event holds.
 */
package app.novel.guide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import event.ConfigEvent;
import app.handler.TypedHandler;

public class NovelGuideEventFinisher implements TypedHandler {
    public final NovelFloatGuideActivity activity;

    public NovelGuideEventFinisher(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object o) {
        // The cast lets null through but throws ClassCastException for an object of any other
        // type.
        ConfigEvent event = (ConfigEvent) o;
        activity.finish();
    }
}
