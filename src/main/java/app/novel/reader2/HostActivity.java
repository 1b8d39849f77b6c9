/*
 * Abstraction of the hosting screen: intent, activity, finishing and an active check.
 */
package app.novel.reader2;

import android.app.Activity;
import android.content.Intent;

public interface HostActivity
{
    Intent getIntent();

    Activity getActivity();

    void finishHost();

    boolean isActive();
}
