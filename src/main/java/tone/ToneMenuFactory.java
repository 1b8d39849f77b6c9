package tone;

import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;

import app.ui.util.CommonUtils;
import runtime.AppContext;

/**
 * Builds the voice menu from the legal TTS voice configuration.
 */
public class ToneMenuFactory {
    private static ToneMenuFactory instance;

    public static synchronized ToneMenuFactory getInstance() {
        if (instance == null) {
            instance = new ToneMenuFactory();
        }
        return instance;
    }

    public ToneMenuView create() {
        return new ToneMenuView(AppContext.getContext(), CommonUtils.getLegalTtsConfig());
    }
}
