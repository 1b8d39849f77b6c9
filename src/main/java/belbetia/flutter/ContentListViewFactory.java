package belbetia.flutter;

import android.app.Activity;
import android.content.Context;

import com.torrino.plugin.adsjmsdk.ContentListPlatformView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

public class ContentListViewFactory extends ViewFactory {
    public ContentListViewFactory(BinaryMessenger messenger, Activity activity) {
        super(messenger, activity);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new ContentListPlatformView(context, activity, messenger, viewId, adId(args));
    }
}
