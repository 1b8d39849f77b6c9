package ttscache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.novel.model.TtsMultiRolesInfo;

/**
 * The multi-role read-aloud info of each chapter, by chapter id, as the content responses bring it.
 */
public class TtsMultiRolesCache {
    public static final Map<String, TtsMultiRolesInfo> cache = Collections.synchronizedMap(new HashMap<String, TtsMultiRolesInfo>());
}
