// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package plot;

/**
 * Orientation of a plot: VERTICAL puts the range axis upright and the domain axis along the bottom.
 */
public enum Position {
    VERTICAL
}
