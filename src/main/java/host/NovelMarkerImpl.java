package host;

import org.json.JSONObject;

import novel.ui.NovelMarker;
import ubc.UbcManager;

/**
 * The host's statistics marker: hands marked events to the host's UBC service and counts chapter
 * switches of the current reading session.
 */
public class NovelMarkerImpl implements NovelMarker {
    public int chapterSwitches;

    public void markEvent(String id, JSONObject value) {
        UbcManager.EventService service = UbcManager.ubcService;
        if (service != null) {
            service.onEvent(id, value != null ? value.toString() : "");
        }
    }

    public void markChapterSwitch() {
        chapterSwitches++;
    }
}
