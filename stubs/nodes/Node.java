// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package nodes;

import java.util.ArrayList;

import app.events.NodeEvent;
import app.events.NodeListener;

/**
 * A chart part (the plot) that tells its NodeListeners when it changes.
 */
public abstract class Node {

    private final ArrayList<NodeListener> listeners = new ArrayList<>();

    public void addNodeListener(NodeListener listener) {
        listeners.add(listener);
    }

    protected void fireNodeChanged() {
        NodeEvent event = new NodeEvent(this);
        for (NodeListener l : listeners) {
            l.onNodeChanged(event);
        }
    }
}
