/*
 * Callback whose onEvent hook does nothing unless a subclass overrides it.
 */
package app.common;

public class SimpleCallback
{
    public void onEvent()
    {

    }
}
