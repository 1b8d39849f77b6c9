package app.base.activity;

import app.base.activity.immersion.ImmersionActivity;

/**
 * Base of the themed pages: an immersion activity whose bars follow the theme.
 */
public class ThemeBaseActivity extends ImmersionActivity {
}
