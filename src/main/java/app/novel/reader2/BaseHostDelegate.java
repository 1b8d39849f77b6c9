/*
 * Abstract base for objects acting for a host activity. It keeps the HostActivity handed in and
 * reaches the window through it. The lifecycle hooks have empty defaults so subclasses override
 * only what they need, but every subclass must implement onHostCreate.
 */
package app.novel.reader2;

import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import app.ui.listeners.ActivityLifecycleListener;

import hostui.HostUiCallback;

public abstract class BaseHostDelegate implements ActivityLifecycleListener, ComponentCallbacks, KeyEvent.Callback, HostUiCallback
{
    public HostActivity host;

    public abstract void onHostCreate();

    public BaseHostDelegate(HostActivity host)
    {
        this.host = host;
    }

    /**
     * Needs host and its getActivity() to be non-null, since both are dereferenced.
     */
    public final Window getWindow2()
    {
        return host.getActivity().getWindow();
    }

    public void onHostBack()
    {
    }

    public void onHostDestroy()
    {
    }

    public void onHostPause()
    {
    }

    public void onRestoreState(Bundle savedInstanceState)
    {
    }

    /**
     * Returning false reports the key event as not handled, so it passes on to the next receiver.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event)
    {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
    {
        return false;
    }
}
