// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package tasks;

import java.util.ArrayList;

import app.events.TaskEvent;
import app.events.TaskListener;

/**
 * A chart part (an axis) that tells its TaskListeners when it changes.
 */
public abstract class Task {

    private final ArrayList<TaskListener> listeners = new ArrayList<>();

    public void addTaskListener(TaskListener listener) {
        listeners.add(listener);
    }

    protected void fireTaskChanged() {
        TaskEvent event = new TaskEvent(this);
        for (TaskListener l : listeners) {
            l.onTaskChanged(event);
        }
    }
}
