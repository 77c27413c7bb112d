package app.consent;

import io.didomi.sdk.events.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publishes the SDK's public events (consent changed, sync done, ...) to the listeners registered
 * on it.
 */
public class EventsRepository {

    public interface Listener {
        void onEvent(Event event);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addEventListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(Listener listener) {
        listeners.remove(listener);
    }

    public void post(Event event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
