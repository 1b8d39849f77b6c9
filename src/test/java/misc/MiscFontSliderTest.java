package misc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.StickyProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiscFontSliderTest {

    @Test
    public void touchSnapsToNearestLevelAndClampsAtEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyProgressBar bar = new StickyProgressBar(activity);
        bar.setLevels(1, 5);
        final List<String> events = new ArrayList<>();
        bar.setOnScaleChangeListener(new StickyProgressBar.OnScaleChangeListener() {
            @Override
            public void onScaleDown(int level, int levelIndex) {
                events.add("down " + level + "/" + levelIndex);
            }

            @Override
            public void onScaleMove(int level, int levelIndex) {
                events.add("move " + level + "/" + levelIndex);
            }

            @Override
            public void onScaleUp(int level, int levelIndex) {
                events.add("up " + level + "/" + levelIndex);
            }
        });
        // Ticks of a 500 x 40 bar with 5 levels sit at x 20, 135, 250, 365, 480.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, 40);

        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150f, 20f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150f, 20f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 470f, 20f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 600f, 20f, 0));

        // The second touch at the same place does not move the thumb, so it sends no move.
        assertEquals("[down 2/1, move 5/4, up 5/4]", events.toString());
        assertEquals(5, bar.level);
    }
}
