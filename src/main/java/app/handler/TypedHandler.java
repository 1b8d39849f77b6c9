package app.handler;

import common.Listener;

/**
 * Typed handler.
 *
 */
public interface TypedHandler<T> extends dispatch.Handler<T>, Listener {

}
