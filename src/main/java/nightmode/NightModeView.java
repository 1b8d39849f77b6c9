package nightmode;

/**
 * A view that follows the reader's day/night mode: setMode applies a mode quietly, changeMode
 * switches to it and plays the change.
 */
public interface NightModeView {
    void setMode(int mode);

    void changeMode(int mode);
}
