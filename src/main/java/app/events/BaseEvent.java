/*
 * Event whose source comes from EventObject, plus a Scope context and an EventMode, both
 * replaceable by setters; the one-argument constructor uses a null context and EventMode.DEFAULT.
 */
package app.events;

import java.util.EventObject;

import scopes.Scope;

public class BaseEvent extends EventObject {

    private Scope context;
    private EventMode mode;

    public BaseEvent(Object source){
        this(source, null, EventMode.DEFAULT);
    }

    public BaseEvent(Object source, Scope context, EventMode mode){
        super(source);
        this.context = context;
        this.mode = mode;
    }

    public void setContext(Scope context){
        this.context = context;
    }

    public void setMode(EventMode mode){
        this.mode = mode;
    }
}
