// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package chart;

import android.graphics.Paint;

import axis.Axis;
import data.DataSource;
import plot.Plot;
import plot.Position;
import renderer.PointRenderer;

/**
 * Builds charts.
 */
public class ChartFactory {

    /**
     * A line chart of the data: x along the domain axis, y up the range axis, lines and no
     * markers until the renderer is changed. Legend, tooltips and URLs are not drawn by this chart.
     */
    public static Scope createLineChart(String title, String xLabel, String yLabel, DataSource data, Position orientation,
                                        boolean legend, boolean tooltips, boolean urls) {
        Paint line = new Paint();
        line.setColor(0xff0000ff);
        Plot plot = new Plot(data, new Axis(xLabel), new Axis(yLabel), new PointRenderer(line, line, true));
        return new Scope(new Title(title), plot);
    }
}
