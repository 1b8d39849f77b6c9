package app.novel.facade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The host switches the reward video on with its experience time and starts the timer: the reward
 * is active once that time (plus a second) has passed, not before.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRewardTimerTest {

    @Test
    public void rewardIsActiveAfterTheExperienceTime() {
        NovelHomeAds.saveRewardVideoConfig(true, 10, 2, 5);
        NovelHomeAds.startRewardTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(NovelHomeAds.isRewardActive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(NovelHomeAds.isRewardActive());
    }
}
