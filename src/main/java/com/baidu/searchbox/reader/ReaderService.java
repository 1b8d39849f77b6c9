package com.baidu.searchbox.reader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import option.BoolOption;

/**
 * Reader background service. ENABLE_AUTO_SWITCH ("enable" extra) turns the reader's automatic
 * day/night theme switch on or off; the reader reads it back as its "Options:AutoSwitchMode" option.
 */
public class ReaderService extends Service {
    public static final String ACTION_ENABLE_AUTO_SWITCH = "com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_ENABLE_AUTO_SWITCH.equals(intent.getAction())) {
            boolean enable = intent.getBooleanExtra("enable", false);
            new BoolOption("Options", "AutoSwitchMode", false).set(enable);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
