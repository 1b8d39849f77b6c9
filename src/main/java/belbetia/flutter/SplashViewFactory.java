package belbetia.flutter;

import android.app.Activity;
import android.content.Context;

import com.torrino.plugin.adsjmsdk.SplashPlatformView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

public class SplashViewFactory extends ViewFactory {
    public SplashViewFactory(BinaryMessenger messenger, Activity activity) {
        super(messenger, activity);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new SplashPlatformView(context, activity, messenger, viewId, adId(args), intArg(args, "disX"), intArg(args, "disY"));
    }
}
