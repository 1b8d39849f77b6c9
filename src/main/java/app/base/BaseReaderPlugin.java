/*
 * Abstract base for reader plugins: subclasses hold a page state, handle plugin events and release
 * their resources.
 */
package app.base;

import common.Listener;
import io.PageState;
import app.plugin.PluginEvent;

/**
 * 阅读器插件基类
 */
public abstract class BaseReaderPlugin implements Listener {

    public PageState pageState;

    abstract public boolean handleEvent(PluginEvent event);

    abstract public void release();

}
