package com.baidu.searchbox.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.listeners.ActivityTracker;
import download.DownloadManager;
import platform.core.tips.ui.AdFreeTipUi;
import server.NovelServer;
import server.OfflineRoutes;

/**
 * Offline download of a whole book: the activity asks the server for the book's offline size,
 * shows it in the "download offline" dialog, and the confirm button starts the download of all.
 */
@RunWith(RobolectricTestRunner.class)
public class RestOfflineConfirmTest {
    private NovelServer server;

    @Before
    public void setUp() throws Exception {
        // The tracker of the dialog's top activity is made again for this test's application.
        ActivityTracker.instance = null;
        AdFreeTipUi.activityTracker = null;
        AdFreeTipUi.getInstance().init();
        server = NovelServer.start();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 1024; i++) {
            text.append("ab");
        }
        OfflineRoutes.install(server).add("1001", "Book", 10)
                .chapter("1001", "c1", "One", DownloadManager.OFFLINE_FREE, 0, text.toString())
                .chapter("1001", "c2", "Two", DownloadManager.OFFLINE_PAY, 5, text.toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sizeDialogConfirmStartsTheWholeBookDownload() throws Exception {
        ContentValues values = new ContentValues();
        values.put("gid", 1001L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayDownloadCoreStoryActivity.class);
        intent.putExtra("key_novel_values", values);
        PayDownloadCoreStoryActivity activity =
                Robolectric.buildActivity(PayDownloadCoreStoryActivity.class, intent).setup().get();

        long end = System.currentTimeMillis() + 10000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no offline dialog", dialog);
        assertTrue(dialog.isShowing());
        // 4096 bytes in all; a paid chapter makes the book not free, so the pay title is used.
        TextView title = (TextView) dialog.findViewById(R.id.text1);
        assertEquals(activity.getString(R.string.novel_offline_pay_total_title, "4KB"), title.getText().toString());

        Button confirm = findButton(dialog.getWindow().getDecorView(), "马上离线");
        assertNotNull(confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Boolean.TRUE, PayDownloadCoreStoryActivity.getNovelValues(activity).getAsBoolean("key_download_all"));
    }
}
