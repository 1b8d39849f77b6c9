package app.command.base;

import app.base.activity.BaseActivity;

/**
 * Shelf base activity that adds nothing to its parent.
 */
public class ShelfBaseActivity extends BaseActivity {

}
