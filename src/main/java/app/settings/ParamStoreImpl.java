package app.settings;

import common.Listener;

/**
 * The body is empty, so this compiles only while Listener declares no abstract methods.
 */
public class ParamStoreImpl implements Listener {
}
