package welberix;

import app.dbtask.InstanceFactory;

/**
 * Told the outcome of a group write.
 */
public interface ResultListener {
    void onResult(InstanceFactory result);
}
