package belbetia.flutter;

import android.app.Activity;
import android.content.Context;

import com.torrino.plugin.adsjmsdk.NovelContentPlatformView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

public class ContentNovelViewFactory extends ViewFactory {
    public ContentNovelViewFactory(BinaryMessenger messenger, Activity activity) {
        super(messenger, activity);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new NovelContentPlatformView(context, activity, messenger, viewId, adId(args));
    }
}
