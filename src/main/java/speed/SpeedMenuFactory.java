package speed;

import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;

import runtime.AppContext;

/**
 * Builds the speed menu with the middle (normal) speed selected.
 */
public class SpeedMenuFactory {
    public static final int DEFAULT_SPEED_INDEX = 2;

    private static SpeedMenuFactory instance;

    public static synchronized SpeedMenuFactory getInstance() {
        if (instance == null) {
            instance = new SpeedMenuFactory();
        }
        return instance;
    }

    public SpeedMenuView create() {
        return new SpeedMenuView(AppContext.getContext(), DEFAULT_SPEED_INDEX);
    }
}
