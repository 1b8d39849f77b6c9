package ttsad;

import app.novel.model.TtsMultiRolesInfo;

/**
 * The multi-role offer a multi-role trial reward video is loading for.
 */
public class TtsMultiAdHolder {
    public static TtsMultiRolesInfo data;
}
