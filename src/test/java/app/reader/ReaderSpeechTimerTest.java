package app.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The menu's listen button starts reading aloud; its 30-minute timer stops reading at its time,
 * and "no timer" lets reading go on.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSpeechTimerTest {

    @After
    public void tearDown() {
        ReaderOpenBookTest.closeShelf();
    }

    @Test
    public void timerStopsReadingAtItsTime() {
        FBReader reader = OpenReader.open("listen1").get();
        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_listen);
        assertTrue(reader.reader.isVoicePlaying());

        OpenReader.tap(reader, R.id.speech_timer_30);
        ShadowLooper.idleMainLooper(29, TimeUnit.MINUTES);
        assertTrue(reader.reader.isVoicePlaying());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertFalse(reader.reader.isVoicePlaying());

        OpenReader.tapMiddle(reader);
        OpenReader.tap(reader, R.id.main_menu_listen);
        OpenReader.tap(reader, R.id.speech_timer_30);
        OpenReader.tap(reader, R.id.speech_timer_off);
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertTrue(reader.reader.isVoicePlaying());
    }
}
