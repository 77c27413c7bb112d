// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package states;

import java.util.ArrayList;

import app.events.StateEvent;
import app.events.StateListener;

/**
 * A chart part (the title) that tells its StateListeners when it changes.
 */
public abstract class State {

    private final ArrayList<StateListener> listeners = new ArrayList<>();

    public void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    protected void fireStateChanged() {
        StateEvent event = new StateEvent(this);
        for (StateListener l : listeners) {
            l.onStateChanged(event);
        }
    }
}
