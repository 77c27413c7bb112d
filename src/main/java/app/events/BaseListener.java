/*
 * Listener that receives BaseEvent objects through its single onEvent callback.
 */
package app.events;

import java.util.EventListener;

public interface BaseListener extends EventListener{

    public void onEvent(BaseEvent event);
}
