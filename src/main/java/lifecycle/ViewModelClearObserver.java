package lifecycle;

import arch.LifecycleEvent;
import arch.LifecycleEventObserver;
import arch.LifecycleOwner;

import host.component.activity.BaseComponentActivity;

/**
 * Clears the host's view models when it is destroyed, unless it is changing configurations.
 */
public class ViewModelClearObserver implements LifecycleEventObserver {
    public final BaseComponentActivity owner;

    public ViewModelClearObserver(BaseComponentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        // The context is cleared on every destroy, even a configuration change, because the host
        // instance itself is going away.
        if (event == LifecycleEvent.ON_DESTROY) {
            // Clear out the available context
            owner.contextHelper.context = null;
            // On a configuration change the store is kept so the recreated host reuses the same
            // view models.
            if (!owner.isChangingConfigurations()) {
                // Only clear the view models if the host isn't changing configurations
                owner.getViewModelStore().clear();
            }
        }
    }
}
