// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package paint;

/**
 * A solid ARGB colour used as a paint.
 */
public class Color {

    public final int argb;

    public Color(int argb) {
        this.argb = argb;
    }
}
