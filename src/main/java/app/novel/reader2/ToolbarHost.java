/*
 * Queries a toolbar host answers: menu, toolbar and title visibility, title text and container.
 */
package app.novel.reader2;

import android.widget.LinearLayout;

public interface ToolbarHost
{
    boolean isMenuShown();

    boolean isToolbarShown();

    String getTitleText();

    LinearLayout getContainer();

    boolean isTitleShown();
}
