package belbetia.flutter;

import android.app.Activity;
import android.content.Context;

import com.torrino.plugin.adsjmsdk.NativeExpressPlatformView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

public class BannerViewFactory extends ViewFactory {
    public BannerViewFactory(BinaryMessenger messenger, Activity activity) {
        super(messenger, activity);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new NativeExpressPlatformView(context, activity, messenger, viewId, adId(args), intArg(args, "disX"), intArg(args, "disY"));
    }
}
