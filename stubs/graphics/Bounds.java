// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package graphics;

/**
 * The area a chart is drawn into.
 */
public class Bounds extends Offset {

    public Bounds(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
