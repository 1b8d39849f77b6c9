package event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus: a subscriber registers a handler for an event class, and each posted event
 * goes to the handlers whose class it is an instance of, on the thread the registration asked for.
 */
public class EventBus {
    /** Thread modes of a registration. */
    public static final int POSTING = 0;
    public static final int MAIN = 1;
    public static final int BACKGROUND = 2;

    public static volatile EventBus instance;

    public final Dispatcher dispatcher = new Dispatcher();

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    public <T> void register(Object subscriber, Class<?> eventType, int threadMode, dispatch.Handler<T> handler) {
        dispatcher.register(subscriber, eventType, threadMode, handler);
    }

    /** Removes every registration made under subscriber. */
    public void unregister(Object subscriber) {
        dispatcher.unregister(subscriber);
    }

    public void post(Object event) {
        dispatcher.post(event);
    }

    /** Tells subscribers that a page was opened from context. */
    public void notifyOpened(Context context) {
        post(new PageOpenedEvent(context));
    }

    public static class PageOpenedEvent {
        public final Context context;

        public PageOpenedEvent(Context context) {
            this.context = context;
        }
    }

    public static class Subscription {
        public final Object subscriber;
        public final Class<?> eventType;
        public final int threadMode;
        public final dispatch.Handler handler;

        public Subscription(Object subscriber, Class<?> eventType, int threadMode, dispatch.Handler handler) {
            this.subscriber = subscriber;
            this.eventType = eventType;
            this.threadMode = threadMode;
            this.handler = handler;
        }
    }

    public static class Dispatcher {
        public final CopyOnWriteArrayList<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public ExecutorService background;

        public <T> void register(Object subscriber, Class<?> eventType, int threadMode, dispatch.Handler<T> handler) {
            if (subscriber == null || eventType == null || handler == null) {
                return;
            }
            subscriptions.add(new Subscription(subscriber, eventType, threadMode, handler));
        }

        public void unregister(Object subscriber) {
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber || subscription.subscriber.equals(subscriber)) {
                    subscriptions.remove(subscription);
                }
            }
        }

        public void post(final Object event) {
            if (event == null) {
                return;
            }
            for (final Subscription subscription : subscriptions) {
                if (!subscription.eventType.isInstance(event)) {
                    continue;
                }
                Runnable delivery = new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        // Skipped when the subscriber left between the post and this delivery.
                        if (subscriptions.contains(subscription)) {
                            subscription.handler.handle(event);
                        }
                    }
                };
                if (subscription.threadMode == MAIN) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        delivery.run();
                    } else {
                        mainHandler.post(delivery);
                    }
                } else if (subscription.threadMode == BACKGROUND) {
                    backgroundExecutor().execute(delivery);
                } else {
                    delivery.run();
                }
            }
        }

        public synchronized ExecutorService backgroundExecutor() {
            if (background == null) {
                background = Executors.newSingleThreadExecutor();
            }
            return background;
        }
    }
}
