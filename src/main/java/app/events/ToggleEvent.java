/*
 * Event carrying an enabled flag, read through getEnabled, and keeping its source again as
 * payload; the one-argument constructor leaves enabled false.
 */
package app.events;

public class ToggleEvent extends BaseEvent {

    
    private Object payload;
    private boolean enabled;

    public ToggleEvent(Object source){
        super(source);
        this.payload = source;
        this.enabled = false;
    }
    
    public ToggleEvent(Object source, boolean enabled){
        super(source);
        this.payload = source;
        this.enabled = enabled;
    }
    
    public boolean getEnabled(){
        return enabled;
    }
}
