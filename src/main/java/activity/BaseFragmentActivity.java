package activity;

import host.HostActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import fragment.NovelBaseFragment;

/**
 * An activity that hosts NovelBaseFragments in its own container views and passes its lifecycle
 * on to them.
 */
public class BaseFragmentActivity extends HostActivity {
    public final List<NovelBaseFragment> fragments = new ArrayList<>();
    public boolean started;
    public boolean resumed;

    /**
     * Attaches the fragment, builds its view into the container and brings it to the activity's
     * current state. A fragment already attached is only made visible again.
     */
    public void addFragment(NovelBaseFragment fragment, ViewGroup container) {
        if (fragments.contains(fragment)) {
            if (fragment.view != null) {
                fragment.view.setVisibility(View.VISIBLE);
            }
            return;
        }
        fragments.add(fragment);
        fragment.activity = this;
        fragment.onAttach(this);
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(this), container, null);
        fragment.view = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            fragment.onViewCreated(view, null);
        }
        if (started) {
            fragment.onStart();
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    /**
     * Hides the fragment's view; the fragment stays attached.
     */
    public void hideFragment(NovelBaseFragment fragment) {
        if (fragment != null && fragment.view != null) {
            fragment.view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        for (NovelBaseFragment fragment : new ArrayList<>(fragments)) {
            fragment.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (NovelBaseFragment fragment : new ArrayList<>(fragments)) {
            fragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        for (NovelBaseFragment fragment : new ArrayList<>(fragments)) {
            fragment.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        started = false;
        for (NovelBaseFragment fragment : new ArrayList<>(fragments)) {
            fragment.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (NovelBaseFragment fragment : new ArrayList<>(fragments)) {
            fragment.onDestroyView();
            fragment.onDestroy();
            fragment.onDetach();
            fragment.activity = null;
        }
        fragments.clear();
        super.onDestroy();
    }
}
