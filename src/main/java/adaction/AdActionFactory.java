package adaction;

import ad.AdItem;
import ad.ClickAction;
import app.download.AdAppHandler;

/**
 * Picks the click handler for an ad's click type. A type with no handler here (WeChat mini
 * programs) gives null.
 */
public class AdActionFactory {

    public static AdActionHandler create(AdItem adItem) {
        if (adItem == null || adItem.clickAction == null || adItem.clickAction.type == null) {
            return null;
        }
        String type = adItem.clickAction.type;
        if (ClickAction.TYPE_APP.equals(type)) {
            return new AdAppHandler(adItem);
        }
        if (ClickAction.TYPE_H5.equals(type) || ClickAction.TYPE_OPEN.equals(type)) {
            return new LinkActionHandler(adItem);
        }
        return null;
    }
}
