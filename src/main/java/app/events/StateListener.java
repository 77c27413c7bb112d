/*
 * Listener notified with a StateEvent through its one onStateChanged callback.
 */
package app.events;

import java.util.EventListener;

public interface StateListener extends EventListener {

    public void onStateChanged(StateEvent event);
}
