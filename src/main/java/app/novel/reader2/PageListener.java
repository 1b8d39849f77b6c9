/*
 * Callback interface with one method, onChanged, for page change notifications.
 */
package app.novel.reader2;

public interface PageListener
{
    void onChanged();
}
