// Stand-in for the host app's base fragment (fragment.BaseFragment of the host UI library): an
// android.app.Fragment with the require* accessors the reader's menu fragments call.
package fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class BaseFragment extends Fragment {

    /** The activity the fragment is attached to; fails when it is not attached. */
    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
