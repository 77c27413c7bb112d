// Stand-in for the line-chart library that GraphView uses (not served by any registry): only the members GraphView and app/events call.
package plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.events.TaskEvent;
import app.events.TaskListener;
import app.events.ToggleEvent;
import app.events.ToggleListener;
import axis.Axis;
import chart.Renderer;
import data.DataSource;
import nodes.Node;
import paint.Color;
import renderer.PointRenderer;

/**
 * An x/y plot: a domain axis along the bottom, a range axis on the left, optional gridlines and the
 * data drawn by its renderer. Changes to it, its axes or its renderer go to its NodeListeners.
 */
public class Plot extends Node implements TaskListener, ToggleListener {

    private final DataSource data;
    private final Axis domainAxis;
    private final Axis rangeAxis;
    private PointRenderer renderer;
    private Color backgroundPaint = new Color(0xffffffff);
    private Color domainGridlinePaint = new Color(0xffc0c0c0);
    private Color rangeGridlinePaint = new Color(0xffc0c0c0);
    private boolean domainGridlinesVisible = true;
    private boolean rangeGridlinesVisible = true;

    public Plot(DataSource data, Axis domainAxis, Axis rangeAxis, PointRenderer renderer) {
        this.data = data;
        this.domainAxis = domainAxis;
        this.rangeAxis = rangeAxis;
        domainAxis.addTaskListener(this);
        rangeAxis.addTaskListener(this);
        setRenderer(renderer);
    }

    public Axis getDomainAxis() { return domainAxis; }

    public Axis getRangeAxis() { return rangeAxis; }

    public void setRenderer(PointRenderer renderer) {
        this.renderer = renderer;
        renderer.addToggleListener(this);
        fireNodeChanged();
    }

    public void setBackgroundPaint(Color paint) { backgroundPaint = paint; fireNodeChanged(); }

    public void setDomainGridlinePaint(Color paint) { domainGridlinePaint = paint; fireNodeChanged(); }

    public void setRangeGridlinePaint(Color paint) { rangeGridlinePaint = paint; fireNodeChanged(); }

    public void setDomainGridlinesVisible(boolean visible) { domainGridlinesVisible = visible; fireNodeChanged(); }

    public void setRangeGridlinesVisible(boolean visible) { rangeGridlinesVisible = visible; fireNodeChanged(); }

    public void onTaskChanged(TaskEvent event) { fireNodeChanged(); }

    public void onToggled(ToggleEvent event) { fireNodeChanged(); }

    /**
     * Lays out the axes inside area, then draws background, gridlines, series and axes.
     */
    public void draw(Canvas canvas, RectF area, Renderer info) {
        double minX = Double.NaN, maxX = Double.NaN, minY = Double.NaN, maxY = Double.NaN;
        for (int s = 0; s < data.getSeriesCount(); s++) {
            for (int i = 0; i < data.getItemCount(s); i++) {
                double x = data.getX(s, i), y = data.getY(s, i);
                minX = Double.isNaN(minX) ? x : Math.min(minX, x);
                maxX = Double.isNaN(maxX) ? x : Math.max(maxX, x);
                minY = Double.isNaN(minY) ? y : Math.min(minY, y);
                maxY = Double.isNaN(maxY) ? y : Math.max(maxY, y);
            }
        }
        double[] xr = domainAxis.range(minX, maxX);
        double[] yr = rangeAxis.range(minY, maxY);

        Paint xLabel = domainAxis.labelPaint();
        Paint yLabel = rangeAxis.labelPaint();
        Paint yTickLabel = rangeAxis.tickLabelPaint();
        float bottom = area.bottom - domainAxis.tickLength() - domainAxis.tickLabelPaint().getTextSize() * 1.3f
                - (hasText(domainAxis.label) ? xLabel.getTextSize() * 1.5f : 0);
        double[] yTicks = rangeAxis.ticks(yr, bottom - area.top);
        float tickWidth = 0;
        for (double t : yTicks) {
            tickWidth = Math.max(tickWidth, yTickLabel.measureText(Axis.format(t)));
        }
        float left = area.left + (hasText(rangeAxis.label) ? yLabel.getTextSize() * 1.5f : 0) + tickWidth + 4 + rangeAxis.tickLength();
        RectF plot = new RectF(left, area.top, area.right, bottom);
        info.plotArea.set(plot);
        double[] xTicks = domainAxis.ticks(xr, plot.width());

        Paint fill = new Paint();
        fill.setColor(backgroundPaint.argb);
        canvas.drawRect(plot, fill);
        Paint grid = new Paint();
        if (rangeGridlinesVisible) {
            grid.setColor(rangeGridlinePaint.argb);
            for (double t : yTicks) {
                canvas.drawLine(plot.left, y(t, yr, plot), plot.right, y(t, yr, plot), grid);
            }
        }
        if (domainGridlinesVisible) {
            grid.setColor(domainGridlinePaint.argb);
            for (double t : xTicks) {
                canvas.drawLine(x(t, xr, plot), plot.top, x(t, xr, plot), plot.bottom, grid);
            }
        }

        canvas.save();
        // A little room around the plot, so that markers on its edges show whole.
        canvas.clipRect(plot.left - 12, plot.top - 12, plot.right + 12, plot.bottom + 12);
        for (int s = 0; s < data.getSeriesCount(); s++) {
            float[] xs = new float[data.getItemCount(s)];
            float[] ys = new float[xs.length];
            for (int i = 0; i < xs.length; i++) {
                xs[i] = x(data.getX(s, i), xr, plot);
                ys[i] = y(data.getY(s, i), yr, plot);
            }
            renderer.drawSeries(canvas, s, xs, ys);
        }
        canvas.restore();

        rangeAxis.drawLine(canvas, plot.left, plot.top, plot.left, plot.bottom);
        for (double t : yTicks) {
            rangeAxis.drawTick(canvas, plot.left, y(t, yr, plot), false, t);
        }
        domainAxis.drawLine(canvas, plot.left, plot.bottom, plot.right, plot.bottom);
        for (double t : xTicks) {
            domainAxis.drawTick(canvas, x(t, xr, plot), plot.bottom, true, t);
        }
        if (hasText(domainAxis.label)) {
            xLabel.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(domainAxis.label, plot.centerX(), area.bottom - xLabel.getTextSize() * 0.3f, xLabel);
        }
        if (hasText(rangeAxis.label)) {
            yLabel.setTextAlign(Paint.Align.CENTER);
            canvas.save();
            canvas.rotate(-90, area.left + yLabel.getTextSize(), plot.centerY());
            canvas.drawText(rangeAxis.label, area.left + yLabel.getTextSize(), plot.centerY(), yLabel);
            canvas.restore();
        }
    }

    private static boolean hasText(String s) {
        return s != null && !s.isEmpty();
    }

    private static float x(double value, double[] range, RectF plot) {
        return (float) (plot.left + (value - range[0]) / (range[1] - range[0]) * plot.width());
    }

    private static float y(double value, double[] range, RectF plot) {
        return (float) (plot.bottom - (value - range[0]) / (range[1] - range[0]) * plot.height());
    }
}
