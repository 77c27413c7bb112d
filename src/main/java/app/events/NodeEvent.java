/*
 * Event whose source is a Node, also kept in a typed field.
 */
package app.events;

import nodes.Node;

public class NodeEvent extends BaseEvent {

    private Node node;

    public NodeEvent(Node node){
        super(node);
        this.node = node;
    }
}
