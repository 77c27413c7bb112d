// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package graphics;

/**
 * A rectangle given by its left, top, width and height; as a series shape it is placed relative
 * to the point it marks.
 */
public class Offset {

    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public Offset(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
