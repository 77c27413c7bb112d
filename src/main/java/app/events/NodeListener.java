/*
 * Listener notified with a NodeEvent through its one onNodeChanged callback.
 */
package app.events;

import java.util.EventListener;

public interface NodeListener extends EventListener {

    public void onNodeChanged(NodeEvent event);
}
