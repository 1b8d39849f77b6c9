/*
 * Subclass of BaseActivity that adds no fields or behavior of its own.
 */
package app.command.base;

import novel.base.ui.activity.BaseActivity;

public class ShelfBaseActivity extends BaseActivity {

}
