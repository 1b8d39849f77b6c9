package fragment;

import android.app.DialogFragment;
import android.content.Context;

/**
 * Base of the app's dialog fragments; gives them the context of the host they are attached to.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * The host's context; throws when the fragment is not attached.
     */
    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
