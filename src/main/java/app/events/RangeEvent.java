/*
 * EventObject that stores a Scope plus start and end integers beside its source, exactly as given,
 * with no range checks.
 */
package app.events;

import java.util.EventObject;

import scopes.Scope;

public class RangeEvent extends EventObject {

    private Scope range;
    private int start;
    private int end;

    public RangeEvent(Object source, Scope range, int start, int end){

        super(source);
        this.range = range;
        this.start = start;
        this.end = end;
    }
}
