package lifecycle;

import arch.LifecycleEvent;
import arch.LifecycleEventObserver;
import arch.LifecycleOwner;

import host.component.activity.BaseComponentActivity;

/**
 * Observer that makes sure the host's view model store exists on the first lifecycle
 * event and then removes itself.
 */
public class OneShotStartObserver implements LifecycleEventObserver {
    public final BaseComponentActivity owner;

    public OneShotStartObserver(BaseComponentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        owner.ensureViewModelStore();
        // After we've received the callback, we then remove ourselves from the host
        owner.getLifecycle().removeObserver(this);
    }
}
