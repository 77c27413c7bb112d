// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package scopes;

import java.util.ArrayList;

import app.events.BaseEvent;
import app.events.BaseListener;
import app.events.EventMode;
import app.events.RangeEvent;
import app.events.RangeListener;

/**
 * What a chart's listeners see: it hands change events to BaseListeners and drawing progress to
 * RangeListeners.
 */
public abstract class Scope {

    private final ArrayList<BaseListener> baseListeners = new ArrayList<>();
    private final ArrayList<RangeListener> rangeListeners = new ArrayList<>();

    public void addBaseListener(BaseListener listener) {
        baseListeners.add(listener);
    }

    public void addRangeListener(RangeListener listener) {
        rangeListeners.add(listener);
    }

    protected void fireChanged() {
        BaseEvent event = new BaseEvent(this, this, EventMode.DEFAULT);
        for (BaseListener l : new ArrayList<>(baseListeners)) {
            l.onEvent(event);
        }
    }

    protected void fireRange(int start, int end) {
        RangeEvent event = new RangeEvent(this, this, start, end);
        for (RangeListener l : new ArrayList<>(rangeListeners)) {
            l.onRangeChanged(event);
        }
    }
}
