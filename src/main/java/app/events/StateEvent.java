/*
 * Event whose source is a State, also kept in a typed field.
 */
package app.events;

import states.State;

public class StateEvent extends BaseEvent{

    private State state;

    public StateEvent(State state){
        super(state);
        this.state = state;
    }
}
