package textsize;

import option.IntOption;

/**
 * The font size level the text-size bar stands at (0 = smallest), kept across sessions.
 */
public class FontSizeConfig {
    public static FontSizeConfig instance;

    public final IntOption level = new IntOption("Options", "FontSizeLevel", 3);

    public static synchronized FontSizeConfig getInstance() {
        if (instance == null) {
            instance = new FontSizeConfig();
        }
        return instance;
    }

    public int getLevel() {
        // in the reader the bar stands at the font size of its colour profile, the size its pages use
        app.reader.controller.ReaderController reader = app.reader.menu.AppState.getReaderController();
        return reader != null ? reader.getProfileSettings().fontSettings.get().ordinal() : level.get();
    }

    public void setLevel(int value) {
        level.set(value);
    }
}
