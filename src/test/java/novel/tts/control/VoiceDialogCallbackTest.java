package novel.tts.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.novel.offline.NovelUtility;
import util.StringUtils;

/**
 * The read-aloud dialogs: cancelling the multi-role trial tells the waiting reward callback, or the
 * engine when none waits.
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
