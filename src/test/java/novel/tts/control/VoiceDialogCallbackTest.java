package novel.tts.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.novel.offline.NovelUtility;
import callback.SimpleCallback;
import util.StringUtils;

/**
 * The read-aloud dialogs: the mobile-network prompt stores the chosen quality and the
 * "no more reminders" time, tells the engine and lets the waiting start go on; cancelling the
 * multi-role trial tells the waiting reward callback, or the engine when none waits.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceDialogCallbackTest {
    private final List<String> engineMessages = new ArrayList<>();

    @Before
    public void setUp() {
        StringUtils.readerOptions = (type, data) -> engineMessages.add(type + " " + data);
    }

    @After
    public void tearDown() {
        StringUtils.readerOptions = null;
        NovelUtility.pendingCallback = null;
    }

    @Test
    public void mobileNetworkVipChoiceIsStoredAndStartGoesOn() {
        final boolean[] resumed = {false};
        MobileNetworkDialogCallback dialog = new MobileNetworkDialogCallback(new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                resumed[0] = true;
            }
        });
        long before = System.currentTimeMillis();
        dialog.onToggle(true);
        dialog.onVipClick();
        dialog.onDismiss();

        assertEquals("[READER_MSG_CHANGE_SYNTHESIZER_DATA true]", engineMessages.toString());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("NOVEL_SP_GLOBAL_TTS", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("key_mobile_network_default_tone_quality", false));
        assertTrue(prefs.getLong("key_mobile_network_no_more_remind_time", 0) >= before);
        assertTrue(resumed[0]);
    }

    @Test
    public void cancellingMultiRoleTrialTellsWaitingCallbackElseEngine() {
        final List<String> results = new ArrayList<>();
        NovelUtility.pendingCallback = (state, code) -> results.add(state + "/" + code);
        NovelUtility.videoRewardState = 2;
        new TtsMultiRolesDialogCallback(null, null).onCancel();
        assertEquals("[3/0]", results.toString());
        assertNull(NovelUtility.pendingCallback);
        assertEquals(-1, NovelUtility.videoRewardState);
        assertTrue(engineMessages.isEmpty());

        new TtsMultiRolesDialogCallback(null, null).onCancel();
        assertEquals("[READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE null]", engineMessages.toString());
    }
}
