/*
 * Listener notified with a RangeEvent through its one onRangeChanged callback.
 */
package app.events;

import java.util.EventListener;

public interface RangeListener extends EventListener{

    public void onRangeChanged(RangeEvent event);
}
