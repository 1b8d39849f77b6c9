/*
 * Adds nothing to AdBaseTracker beyond exposing its constructor, including the settings argument.
 */
package velrora;

import app.chapter.AdItem;

import app.novel.model.ReadSettings;

public class AdExtraTracker extends AdBaseTracker {

    public AdExtraTracker(boolean enabled, AdItem adInfo, String pageTag, ReadSettings settings) {
        super(enabled, adInfo, pageTag, settings);
    }
}
