/*
 * OAID provider that reports itself unsupported and answers each fetch with an OAIDException
 * carrying "Unsupported".
 */
package app.oaid.fallback;

import oaid.OaidCallback;
import oaid.OaidProvider;

import com.github.gzuliyujiang.oaid.OAIDException;

public class UnsupportedOaidGetter implements OaidProvider {

    @Override
    public boolean supported() {
        return false;
    }

    @Override
    public void fetchOaid(final OaidCallback callback) {
        // A null callback returns without error.
        if (callback == null) {
            return;
        }
        callback.onOAIDGetError(new OAIDException("Unsupported"));
    }
}
