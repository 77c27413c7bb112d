// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package app.events;

/**
 * The kind of change a BaseEvent reports.
 */
public enum EventMode {
    DEFAULT
}
