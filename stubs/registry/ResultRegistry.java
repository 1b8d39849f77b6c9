// Stand-in for the maker's renamed androidx ActivityResultRegistry: launch keys, their callbacks and
// the results that came before a callback was there.
package registry;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ResultRegistry {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final List<String> launchedKeys = new ArrayList<>();
    public final Map<String, CallbackEntry> keyToCallback = new HashMap<>();
    public final Bundle pendingResults = new Bundle();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        launchedKeys.remove(key);
        CallbackEntry entry = keyToCallback.get(key);
        if (entry != null && entry.callback != null) {
            entry.callback.onActivityResult(data);
        } else {
            parsedPendingResults.remove(key);
            pendingResults.putParcelable(key, data);
        }
        return true;
    }
}
