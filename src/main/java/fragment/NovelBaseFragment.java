package fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import activity.BaseFragmentActivity;

/**
 * A light fragment hosted by BaseFragmentActivity: the activity attaches it into a container and
 * passes its own lifecycle on. Subclasses override the callbacks they need.
 */
public class NovelBaseFragment {
    /**
     * Layout inflated by subclasses that have no view of their own; 0 for none.
     */
    public int contentLayoutId;
    public BaseFragmentActivity activity;
    public View view;
    public boolean menuVisible = true;
    public boolean userVisibleHint = true;

    public NovelBaseFragment() {
    }

    public BaseFragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public Context requireContext() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return activity;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public View getView() {
        return view;
    }

    public boolean isAdded() {
        return activity != null;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void setMenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.userVisibleHint = isVisibleToUser;
    }
}
