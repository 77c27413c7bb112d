/*
 * Listener notified with a ToggleEvent through its one onToggled callback.
 */
package app.events;

import java.util.EventListener;

public interface ToggleListener extends EventListener {

    public void onToggled(ToggleEvent event);
}
