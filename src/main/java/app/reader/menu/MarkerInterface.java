package app.reader.menu;

import java.util.Map;

/**
 * Gives the extra parameters the host wants added to the reader's reports.
 */
public interface MarkerInterface {
    Map<String, String> getParams();
}
