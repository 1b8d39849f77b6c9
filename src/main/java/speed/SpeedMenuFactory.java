package speed;

import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;

import runtime.AppContext;
import voiceplayer.VoicePlayerManager;

/**
 * Builds the speed menu with the kept speed selected (the middle, normal one at first).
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
        return new SpeedMenuView(AppContext.getContext(), VoicePlayerManager.getInstance().getSpeed());
    }
}
