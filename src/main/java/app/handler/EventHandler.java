package app.handler;

import event.UiEvent;

public final class EventHandler implements dispatch.Handler<UiEvent> {

    public final core.Delegate delegate;

    public EventHandler(final core.Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handle(final UiEvent event) {
        throw null;
    }

}
