/*
 * Listener notified with a TaskEvent through its one onTaskChanged callback.
 */
package app.events;

import java.util.EventListener;

public interface TaskListener extends EventListener {

    public void onTaskChanged(TaskEvent event);
}
