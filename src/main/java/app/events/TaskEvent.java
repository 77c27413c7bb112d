/*
 * Event whose source is a Task, also kept in a typed field.
 */
package app.events;

import tasks.Task;

public class TaskEvent extends BaseEvent {

    private Task task;

    public TaskEvent(Task task){
        super(task);
        this.task = task;
    }
}
