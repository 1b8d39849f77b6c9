/*
 * Wraps another TaskListener and forwards each callback to it with the same arguments. Any
 * Throwable the delegate throws is caught and logged at debug level instead of reaching the
 * caller. Code that fires request lifecycle events therefore keeps running even when listener code
 * fails. The wrapper holds no state besides the delegate and adds no ordering of its own.
 */
package app.reader.listener;

import callback.TaskListener;
import log.Logger;
import request.RequestTask;

/**
 * 将listener包装成安全的listener
 */
public final class SafeListenerWrapper implements TaskListener {

    /**
     * Set once in the constructor. With a null delegate, every forwarded call throws a
     * NullPointerException, which the same catch block logs and swallows.
     */
    public final TaskListener delegate;

    public SafeListenerWrapper(TaskListener delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onFailed(RequestTask task, Throwable error, boolean isDismissByUser) {
        try {
            delegate.onFailed(task, error, isDismissByUser);
        } catch (Throwable t) {
            // Errors such as OutOfMemoryError are caught here as well, so the caller never learns
            // that the delegate failed.
            Logger.d(t.getMessage(), t);
        }
    }

    @Override
    public void onRequestStart(HttpRequest request) {
        try {
            delegate.onRequestStart(request);
        } catch (Throwable t) {
            Logger.d(t.getMessage(), t);
        }
    }

    @Override
    public void onRequestEnd(HttpRequest request) {
        try {
            delegate.onRequestEnd(request);
        } catch (Throwable t) {
            Logger.d(t.getMessage(), t);
        }
    }

    @Override
    public void onStart(RequestTask task) {
        try {
            delegate.onStart(task);
        } catch (Throwable t) {
            Logger.d(t.getMessage(), t);
        }
    }

    @Override
    public void onCancel(RequestTask task) {
        try {
            delegate.onCancel(task);
        } catch (Throwable t) {
            Logger.d(t.getMessage(), t);
        }
    }

    @Override
    public void onFinish(RequestTask task) {
        try {
            delegate.onFinish(task);
        } catch (Throwable t) {
            Logger.d(t.getMessage(), t);
        }
    }

    @Override
    public void onSuccess(RequestTask task, Object result) {
        try {
            delegate.onSuccess(task, result);
        } catch (Throwable t) {
            Logger.d(t.getMessage(), t);
        }
    }

    @Override
    public void onUpdate(RequestTask task, Object result) {
        try {
            delegate.onUpdate(task, result);
        } catch (Throwable t) {
            Logger.d(t.getMessage(), t);
        }
    }
}
