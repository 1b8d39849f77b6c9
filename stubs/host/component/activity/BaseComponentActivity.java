// Stand-in for the maker's renamed androidx ComponentActivity: a lifecycle that follows the
// activity's callbacks, a view model store, and a result registry.
package host.component.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

import arch.Lifecycle;
import arch.LifecycleEvent;
import arch.LifecycleOwner;
import arch.LifecycleRegistry;
import registry.ResultRegistry;

public class BaseComponentActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public final ContextHelper contextHelper = new ContextHelper();
    public final HostRegistry resultRegistry = new HostRegistry();
    private ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void ensureViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
    }

    public ViewModelStore getViewModelStore() {
        ensureViewModelStore();
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contextHelper.context = this;
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    public static class ContextHelper {
        public Context context;
    }

    public static class ViewModelStore {
        private final HashMap<String, Object> models = new HashMap<>();

        public void clear() {
            models.clear();
        }
    }

    public class HostRegistry extends ResultRegistry {
    }
}
