// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package chart;

import android.graphics.RectF;

/**
 * What a chart's draw records about the drawing: the area of the plot, in pixels.
 */
public class Renderer {

    public final RectF plotArea = new RectF();
}
